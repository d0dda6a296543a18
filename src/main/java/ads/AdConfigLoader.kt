/*
 * Fetches pager ads only while the setting allows them.
 */
package ads

import app.repository.AdRepository
import app.repository.SettingsRepository
import com.talvelin.domain.model.ads.Ad
import kotlinx.coroutines.flow.first

/**
 * Loads the home pager ads, as far as the home media ads setting allows them.
 */
class AdConfigLoader(val adRepository: AdRepository, val settingsRepository: SettingsRepository) {
    /**
     * first() takes the setting's current value once per call; off gives an empty list and no
     * request.
     */
    suspend fun getAds(): List<Ad> =
        // the same home media ads flag gates the splash ad
        if (settingsRepository.isSplashAdEnabled().first()) adRepository.requestAd() else emptyList()
}
