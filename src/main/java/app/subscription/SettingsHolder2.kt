/*
 * Holds a settings repository and an integer kind, and declares no behaviour.
 */
package app.subscription

import app.repository.SettingsRepository

class SettingsHolder2(val settingsPropertiesRepository: SettingsRepository, val kind: Int)
