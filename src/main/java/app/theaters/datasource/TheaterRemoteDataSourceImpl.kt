package app.theaters.datasource

import api.ApiCallHandler
import auth.ApiException
import auth.ApiUnavailableException
import auth.AuthError
import com.talvelin.data.remote.api.TalveLinApiService
import com.talvelin.data.remote.api.TalveLinS3ApiService
import com.talvelin.data.remote.api.model.toDomain
import com.talvelin.domain.model.ScreeningsByTheater
import com.talvelin.domain.model.movie.Theater
import contract.TheaterRemoteDataSource
import crashlytics.CrashlyticsService

class TheaterRemoteDataSourceImpl(
    private val apiCallHandler: ApiCallHandler,
    private val talveLinApiService: TalveLinApiService,
    private val talveLinS3ApiService: TalveLinS3ApiService,
    private val crashlyticsService: CrashlyticsService,
) : TheaterRemoteDataSource {

    override suspend fun getTheaterScreening(
        id: String,
        latitude: Double,
        longitude: Double
    ): ScreeningsByTheater {
        return kotlin.runCatching {
            val response = apiCallHandler.call {
                // Coordinates go to the service as longitude then latitude, the reverse of this
                // method's own parameter order.
                talveLinApiService.getScreeningsForTheaters(id, longitude, latitude)
            }
            response.getOrThrow().toDomain()
        }.getOrElse {
            // The label includes the theater id. runCatching also catches CancellationException,
            // so a cancelled coroutine is recorded here too and then rethrown unchanged by the
            // else branch.
            crashlyticsService.recordError("getTheaterScreening(id = $id)", it)
            throw when (it) {
                is AuthError.ConnectionError -> ApiUnavailableException
                is AuthError.AuthRequiredError -> ApiException
                else -> it
            }
        }
    }

    override suspend fun getAllTheaters(): List<Theater> {
        return kotlin.runCatching {

            val response = apiCallHandler.call {
                talveLinS3ApiService.getAllTheaters()
            }
            // The response's theaters are mapped one-to-one, so an empty list from the service
            // yields an empty result rather than an error.
            response.getOrThrow().theaters.map { it.toDomain() }
        }.getOrElse {
            crashlyticsService.recordError("getAllTheaters()", it)
            throw when (it) {
                is AuthError.ConnectionError -> ApiUnavailableException
                is AuthError.AuthRequiredError -> ApiException
                else -> it
            }
        }
    }

    override suspend fun getStandardTheaters(): List<Theater> {
        return kotlin.runCatching {
            val response = apiCallHandler.call {
                talveLinS3ApiService.getStandardTheaters()
            }
            response.getOrThrow().theaters.map { it.toDomain() }
        }.getOrElse {
            crashlyticsService.recordError("getStandardTheaters()", it)
            throw when (it) {
                is AuthError.ConnectionError -> ApiUnavailableException
                is AuthError.AuthRequiredError -> ApiException
                else -> it
            }
        }
    }

}
