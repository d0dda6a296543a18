/*
 * Returns the splash ad, or null when the settings flag turns it off.
 */
package app.subscription

import app.repository.AdRepository
import app.repository.SettingsRepository
import com.talvelin.domain.model.ads.Ad
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class GetSplashAdOrNull(val adsRepository: AdRepository, val settingsPropertiesRepository: SettingsRepository) {
    suspend fun invoke(): Ad? {
        // The ad is only fetched when the settings flag allows it
        val splashAdEnabled: Flow<Boolean> = settingsPropertiesRepository.isSplashAdEnabled()
        // Only the flag flow's first value is awaited, and false skips the ad repository entirely.
        if (!splashAdEnabled.first()) {
            return null
        }
        return adsRepository.getSplashAdOrNull()
    }
}
