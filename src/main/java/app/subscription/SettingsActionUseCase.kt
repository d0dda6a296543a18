/*
 * Reads one setting picked by kind: 0 gives string P2, 1 string N, 2 boolean F, and any other
 * value string E2; callers cast the untyped result.
 */
package app.subscription

import app.repository.SettingsRepository

class SettingsActionUseCase(val settingsPropertiesRepository: SettingsRepository, val kind: Int) {
    suspend fun execute(): Any? {
        when (kind) {
            0 -> return settingsPropertiesRepository.getStringSettingP2()
            1 -> return settingsPropertiesRepository.getStringSettingN()
            2 -> return settingsPropertiesRepository.getBooleanSettingF()
            else -> return settingsPropertiesRepository.getStringSettingE2()
        }
    }
}
