/*
 * Contract that fetches the ads to show at one display location.
 */
package datasource

import com.talvelin.domain.model.ads.Ad
import com.talvelin.domain.model.ads.AdDisplayLocation

interface AdsRemoteDataSource {
    suspend fun getAds(location: AdDisplayLocation): List<Ad>
}
