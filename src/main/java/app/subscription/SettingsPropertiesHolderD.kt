/*
 * Holds a settings repository and an integer kind as public read-only properties.
 */
package app.subscription

import app.repository.SettingsRepository

class SettingsPropertiesHolderD(
    val settingsPropertiesRepository: SettingsRepository,
    val kind: Int,
)
