/*
 * Reads one setting picked by kind: 0 gives string A, 1 boolean U, and any other value integer A;
 * callers cast the untyped result.
 */
package app.subscription

import app.repository.SettingsRepository

class SettingsUseCase(val settingsPropertiesRepository: SettingsRepository, val kind: Int) {
    suspend fun execute(): Any? {
        when (kind) {
            0 -> return settingsPropertiesRepository.getStringSettingA()
            1 -> return settingsPropertiesRepository.getBooleanSettingU()
            else -> return settingsPropertiesRepository.getIntegerSettingA()
        }
    }
}
