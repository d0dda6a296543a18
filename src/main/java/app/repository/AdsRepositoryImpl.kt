/*
 * Fetches ads from the remote source by display location. The home slot returns the whole list,
 * while the splash slot keeps at most one ad.
 */
package app.repository

import com.talvelin.domain.model.ads.Ad
import com.talvelin.domain.model.ads.AdDisplayLocation
import datasource.AdsRemoteDataSource

class AdsRepositoryImpl(private val adsRemoteDataSource: AdsRemoteDataSource): AdRepository {

    override suspend fun requestAd(): List<Ad> {
        return adsRemoteDataSource.getAds(AdDisplayLocation.HOME)
    }

    override suspend fun getSplashAdOrNull(): Ad? {
        val ad = adsRemoteDataSource.getAds(AdDisplayLocation.SPLASH)
        // An empty splash list yields null.
        return ad.firstOrNull()
    }
}
