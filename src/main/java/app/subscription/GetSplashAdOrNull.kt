package app.subscription

import app.repository.AdRepository
import app.repository.SettingsRepository
import b00.x_2
import com.talvelin.domain.model.ads.Ad
import q00.g_2

class GetSplashAdOrNull(val adsRepository: AdRepository, val settingsPropertiesRepository: SettingsRepository) {
    suspend fun invoke(): Ad? {
        // The ad is only fetched when the settings flag allows it
        val splashAdEnabled: g_2 = settingsPropertiesRepository.isSplashAdEnabled()
        // A false flag returns null before the ad repository is called; a non-Boolean result makes
        // the cast throw.
        if (!(x_2.z(splashAdEnabled) as Boolean)) {
            return null
        }
        return adsRepository.getAd()
    }
}
