/*
 * Fetches the ads for one display location through the call handler and maps each item to a domain
 * Ad. Handler errors become this data source's exceptions: a service error becomes ApiException, a
 * connection error becomes ApiUnavailableException, and any other throwable is rethrown unchanged.
 */
package app.ads.data

import api.ApiCallHandler
import auth.ApiException
import auth.ApiUnavailableException
import auth.AuthError
import com.talvelin.data.remote.api.TalveLinApiService
import com.talvelin.data.remote.api.model.toRemote
import com.talvelin.domain.model.ads.Ad
import com.talvelin.domain.model.ads.AdDisplayLocation
import datasource.AdsRemoteDataSource
import javax.inject.Inject

class AdsRemoteDataSourceImpl @Inject constructor(
    private val apiCallHandler: ApiCallHandler,
    private val talveLinApiService: TalveLinApiService,
) : AdsRemoteDataSource {

    @Throws(ApiException::class, ApiUnavailableException::class)
    override suspend fun getAds(location: AdDisplayLocation): List<Ad> {
        try {
            val response = apiCallHandler.call {
                talveLinApiService.getAds(location.toRemote(), null)
            }
            return response.mapCatching { ads ->
                ads.map {
                    it.toDomain()
                }
            }.getOrThrow()
        } catch (e: Throwable) {
            // Translate call errors into the data source's exceptions
            when (e) {
                is AuthError.ServiceError -> throw ApiException
                is AuthError.ConnectionError -> throw ApiUnavailableException
                else -> throw e
            }
        }
    }
}
