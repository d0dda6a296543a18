package androidx.lifecycle

import app.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

/**
 * An app use case under a short name: the title shown when no showtime is in the user's area.
 */
class u0_2(val settingsRepository: SettingsRepository) {
    suspend fun a(): Flow<String> = settingsRepository.getStringSettingR()
}
