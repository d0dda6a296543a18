/*
 * Reads one setting picked by kind: 0 gives string H, 1 string F, 2 boolean K, and any other value
 * boolean C; callers cast the untyped result.
 */
package app.subscription

import app.repository.SettingsRepository

class SettingsStatusUseCase(val settingsPropertiesRepository: SettingsRepository, val kind: Int) {
    suspend fun execute(): Any? {
        when (kind) {
            0 -> return settingsPropertiesRepository.getStringSettingH()
            1 -> return settingsPropertiesRepository.getStringSettingF()
            2 -> return settingsPropertiesRepository.getBooleanSettingK()
            else -> return settingsPropertiesRepository.getBooleanSettingC()
        }
    }
}
