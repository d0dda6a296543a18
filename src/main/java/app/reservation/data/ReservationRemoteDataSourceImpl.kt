/*
 * Fetches reservations from the remote API through ApiCallHandler and converts the responses to
 * domain models. Each failure is logged to Crashlytics and then rethrown, with some AuthError
 * types turned into API exceptions first.
 */
package app.reservation.data

import crashlytics.CrashlyticsService
import app.datasource.ReservationRemoteDataSource
import auth.ApiAuthRequiredException
import auth.ApiBadRequestException
import auth.ApiUnavailableException
import auth.AuthError
import api.ApiCallHandler
import com.talvelin.data.remote.api.TalveLinApiService
import com.talvelin.data.remote.api.model.toDomain
import com.talvelin.domain.model.ReservationById
import com.talvelin.domain.model.ReservationsAndMetrics

internal class ReservationRemoteDataSourceImpl(
    private val apiCallHandler: ApiCallHandler,
    private val talveLinApiService: TalveLinApiService,
    private val crashlyticsService: CrashlyticsService,
) : ReservationRemoteDataSource {

    override suspend fun getReservationsAndMetrics(): ReservationsAndMetrics = try {
        // call returns a Result, and mapCatching also turns mapping exceptions into failures.
        // getOrThrow rethrows both kinds, so the catch below handles network and mapping errors
        // the same way.
        apiCallHandler.call {
            talveLinApiService.getListOfReservations()
        }.mapCatching { it.toDomain() }.getOrThrow()
    } catch (e: Throwable) {
        crashlyticsService.logError("getReservationsAndMetrics()", e)
        // Only AuthRequiredError is translated here; connection and bad-request errors pass
        // through unchanged, unlike in getReservation.
        if (e is AuthError.AuthRequiredError) {
            throw ApiAuthRequiredException
        } else throw e
    }

    override suspend fun getReservation(reservationId: String): ReservationById = try {
        apiCallHandler.call {
            talveLinApiService.getReservation(reservationId)
        }.mapCatching { it.toDomain() }.getOrThrow()
    } catch (e: Throwable) {
        // The log label includes the reservation id so the failing request can be identified.
        crashlyticsService.logError("getReservation($reservationId)", e)
        // ConnectionError, BadRequestError and AuthRequiredError each become their matching API
        // exception; any other error is rethrown as is.
        if (e is AuthError.ConnectionError) {
            throw ApiUnavailableException
        } else if (e is AuthError.BadRequestError) {
            throw ApiBadRequestException
        } else if (e is AuthError.AuthRequiredError) {
            throw ApiAuthRequiredException
        } else throw e
    }
}
