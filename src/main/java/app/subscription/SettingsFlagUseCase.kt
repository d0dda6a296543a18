/*
 * Reads one setting picked by kind: 0 gives boolean Q, 1 boolean H, 2 number L, and any other
 * value boolean N; callers cast the untyped result.
 */
package app.subscription

import app.repository.SettingsRepository

class SettingsFlagUseCase(val settingsPropertiesRepository: SettingsRepository, val kind: Int) {
    suspend fun execute(): Any? {
        when (kind) {
            0 -> return settingsPropertiesRepository.getBooleanSettingQ()
            1 -> return settingsPropertiesRepository.getBooleanSettingH()
            2 -> return settingsPropertiesRepository.getNumberSettingL()
            else -> return settingsPropertiesRepository.getBooleanSettingN()
        }
    }
}
