/*
 * Kind 0 returns the settings properties, and any other kind returns the repository's hasSettings
 * result, so callers cast by kind.
 */
package app.subscription

import app.repository.SettingsRepository

class SettingsLoader(val settingsPropertiesRepository: SettingsRepository, val kind: Int) {
    suspend fun execute(): Any? {
        when (kind) {
            0 -> return settingsPropertiesRepository.getSettingsProperties()
            else -> return settingsPropertiesRepository.hasSettings()
        }
    }
}
