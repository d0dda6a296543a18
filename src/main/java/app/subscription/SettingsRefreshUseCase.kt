/*
 * Kind 0 runs the repository's user-identify call and returns Unit, so it yields no data; any
 * other kind returns boolean setting X.
 */
package app.subscription

import app.repository.SettingsRepository

class SettingsRefreshUseCase(val settingsPropertiesRepository: SettingsRepository, val kind: Int) {
    suspend fun execute(): Any? {
        when (kind) {
            0 -> {
                settingsPropertiesRepository.identifyDevCycleUser()
                return Unit
            }
            else -> return settingsPropertiesRepository.getBooleanSettingX()
        }
    }
}
