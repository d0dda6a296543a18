/*
 * Kind 0 returns the settings properties, 1 string setting Q, and any other kind boolean setting
 * O, all as untyped Any?.
 */
package app.subscription

import app.repository.SettingsRepository

class SettingsQueryUseCase(val settingsPropertiesRepository: SettingsRepository, val kind: Int) {
    suspend fun execute(): Any? {
        when (kind) {
            0 -> return settingsPropertiesRepository.getSettingsProperties()
            1 -> return settingsPropertiesRepository.getStringSettingQ()
            else -> return settingsPropertiesRepository.getBooleanSettingO()
        }
    }
}
