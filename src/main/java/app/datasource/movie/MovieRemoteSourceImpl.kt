/*
 * Fetches movie lists, screenings, seat maps, posters and card activation from remote services and
 * turns the responses into domain models for MovieRemoteDataSource. Each method takes the same
 * path: the service call runs inside apiCallHandler.call, which yields a Result. mapCatching
 * converts the payload, and getOrThrow either returns the model or throws. Any throwable on that
 * path is reported to crashlyticsService under a label naming the method and its arguments, then
 * rethrown, with AuthError.ConnectionError replaced by ApiUnavailableException and
 * AuthError.AuthRequiredError by ApiException. The methods share no mutable state and need no call
 * order.
 */
package app.datasource.movie

import api.ApiCallHandler
import auth.ApiException
import auth.ApiUnavailableException
import auth.AuthError
import com.talvelin.data.remote.api.TalveLinApiService
import com.talvelin.data.remote.api.TalveLinNoAuthRegistrationApiService
import com.talvelin.data.remote.api.TalveLinS3ApiService
import com.talvelin.data.remote.api.model.toDomain
import com.talvelin.data.remote.api.request.ActivateCardRequest
import com.talvelin.domain.model.HomeFeaturedMovies
import com.talvelin.domain.model.HomeMovies
import com.talvelin.domain.model.MovieType
import com.talvelin.domain.model.movie.ActivateCardStandard
import com.talvelin.domain.model.movie.CancelStandardReservation
import com.talvelin.domain.model.movie.ScreeningsByMovie
import com.talvelin.domain.model.movie.SeatsForScreening
import crashlytics.CrashlyticsService
import datasource.MovieRemoteDataSource

class MovieRemoteSourceImpl(
    private val apiCallHandler: ApiCallHandler,
    private val talveLinApiService: TalveLinApiService,
    private val talveLinNoAuthRegistrationApiService: TalveLinNoAuthRegistrationApiService,
    private val s3ApiService: TalveLinS3ApiService,
    private val crashlyticsService: CrashlyticsService,

    ) : MovieRemoteDataSource {
    override suspend fun cancelReservation(reservationId: String): CancelStandardReservation {
        try {
            val response = apiCallHandler.call { talveLinApiService.cancelStandardReservation(reservationId) }
            return response.mapCatching { it.toDomain() }.getOrThrow()
        } catch (throwable: Throwable) {
            // The report is written before the exception is translated, so it keeps the original
            // type and cause rather than ApiUnavailableException or ApiException.
            crashlyticsService.recordException("cancelReservation(reservationId = $reservationId)", throwable)
            when (throwable) {
                is AuthError.ConnectionError -> throw ApiUnavailableException
                is AuthError.AuthRequiredError -> throw ApiException
                else -> {
                    throw throwable
                }
            }
        }
    }

    /**
     * Loads the seat map for one screening through the same Result pipeline as cancelReservation.
     */
    override suspend fun getSeatsForScreening(screeningId: String): SeatsForScreening {
        try {
            val response = apiCallHandler.call { talveLinApiService.seatsForScreening(screeningId) }
            return response.mapCatching { it.toDomain() }.getOrThrow()
        } catch (throwable: Throwable) {
            crashlyticsService.recordException("getSeatsForScreening(screeningId = $screeningId)", throwable)
            when (throwable) {
                is AuthError.ConnectionError -> throw ApiUnavailableException
                is AuthError.AuthRequiredError -> throw ApiException
                else -> {
                    throw throwable
                }
            }
        }
    }

    /**
     * The last four digits are sent inside an ActivateCardRequest body, not as a separate call
     * parameter.
     */
    override suspend fun activateCardStandard(last4: String): ActivateCardStandard {
        try {
            val response = apiCallHandler.call {
                talveLinApiService.activateCardStandard(ActivateCardRequest(last4))
            }

            return response.mapCatching { it.toDomain() }.getOrThrow()
        } catch (throwable: Throwable) {
            // The label embeds the argument as given, for example "activateCardStandard(last4 =
            // 1234)".
            crashlyticsService.recordException("activateCardStandard(last4 = $last4)", throwable)
            when (throwable) {
                is AuthError.ConnectionError -> throw ApiUnavailableException
                is AuthError.AuthRequiredError -> throw ApiException
                else -> {
                    throw throwable
                }
            }
        }
    }

    /**
     * Reads the current lists from the S3 service rather than the main API. Each item is tagged
     * with the MovieType of the list it came from, so an entry in comingSoon becomes a COMING_SOON
     * domain model.
     */
    override suspend fun getMovies(): HomeMovies {
        try {
            val response = apiCallHandler.call { s3ApiService.getCurrentMovies() }
            return response.mapCatching { movies ->
                HomeMovies(
                    comingSoon = movies.comingSoon.map { it.toDomain(MovieType.COMING_SOON) },
                    newReleases = movies.newReleases.map { it.toDomain(MovieType.NEW_RELEASES) },
                    topBoxOffice = movies.topBoxOffice.map { it.toDomain(MovieType.TOP_BOX_OFFICE) },
                )
            }.getOrThrow()
        } catch (throwable: Throwable) {
            crashlyticsService.recordException("getMovies()", throwable)
            when (throwable) {
                is AuthError.ConnectionError -> throw ApiUnavailableException
                is AuthError.AuthRequiredError -> throw ApiException
                else -> {
                    throw throwable
                }
            }
        }
    }

    /**
     * Every entry in the featured response is tagged MovieType.FEATURED, whatever other lists it
     * may also appear in.
     */
    override suspend fun getFeaturedMovies(): HomeFeaturedMovies {
        try {
            val response = apiCallHandler.call { talveLinApiService.getFeaturedMovies() }
            return response.mapCatching { featured ->
                HomeFeaturedMovies(movies = featured.movies.map { it.toDomain(MovieType.FEATURED) })
            }.getOrThrow()
        } catch (throwable: Throwable) {
            crashlyticsService.recordException("getFeaturedMovies()", throwable)
            when (throwable) {
                is AuthError.ConnectionError -> throw ApiUnavailableException
                is AuthError.AuthRequiredError -> throw ApiException
                else -> {
                    throw throwable
                }
            }
        }
    }

    /**
     * Returns the poster list as received. With no mapping step, getOrThrow is applied directly to
     * the handler's Result.
     */
    override suspend fun getPosters(): List<String> {
        try {
            return apiCallHandler.call { talveLinApiService.getPosters() }.getOrThrow()
        } catch (throwable: Throwable) {
            crashlyticsService.recordException("getPosters()", throwable)
            when (throwable) {
                is AuthError.ConnectionError -> throw ApiUnavailableException
                is AuthError.AuthRequiredError -> throw ApiException
                else -> {
                    throw throwable
                }
            }
        }
    }

    /**
     * The arguments are passed by name with lon before lat. Their order differs from this method's
     * parameters, but the values are not swapped.
     */
    override suspend fun getScreeningsForMovie(movieId: String, lat: Double, lon: Double): ScreeningsByMovie {
        try {
            val response = apiCallHandler.call {
                talveLinApiService.getScreeningsForMovie(
                    movieId = movieId,
                    lon = lon,
                    lat = lat
                )
            }
            // A null theaters list becomes an empty list, so a movie with no theaters still yields
            // a ScreeningsByMovie. Each theater is converted with the response-wide
            // disabledQualifiers, and movieInfo with the response's isApproved flag.
            return response.mapCatching { screenings ->
                ScreeningsByMovie(
                    theatersScreenings = screenings.theaters?.map { it.toDomain(screenings.disabledQualifiers) } ?: listOf(),
                    movieInfo = screenings.movieInfo.toDomain(screenings.isApproved),
                )
            }.getOrThrow()
        } catch (throwable: Throwable) {
            // The label records all three inputs, for example "getScreeningsForMovie(movieId = 42,
            // lon = 24.9, lat = 60.1)".
            crashlyticsService.recordException("getScreeningsForMovie(movieId = $movieId, lon = $lon, lat = $lat)", throwable)
            when (throwable) {
                is AuthError.ConnectionError -> throw ApiUnavailableException
                is AuthError.AuthRequiredError -> throw ApiException
                else -> {
                    throw throwable
                }
            }
        }
    }
}
