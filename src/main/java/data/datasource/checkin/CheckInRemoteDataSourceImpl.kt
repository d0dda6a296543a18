package data.datasource.checkin

import api.ApiCallHandler
import crashlytics.CrashlyticsService
import auth.ApiException
import auth.ApiUnavailableException
import auth.AuthError
import com.talvelin.data.remote.api.TalveLinApiService
import com.talvelin.data.remote.api.model.toApi
import com.talvelin.data.remote.api.model.toApiAdditionalCreditsCheckInInfo
import com.talvelin.data.remote.api.model.toApiProviderPerformanceCheckInInfo
import com.talvelin.data.remote.api.request.AdditionalCreditsCheckInRequest
import com.talvelin.data.remote.api.request.ETicketCheckInRequest
import com.talvelin.data.remote.api.request.StandardCheckInRequest
import com.talvelin.domain.model.movie.AdditionalCreditsInfo
import com.talvelin.domain.model.movie.ETicketReservation
import com.talvelin.domain.model.movie.ProviderPerformanceInfo
import com.talvelin.domain.model.movie.SeatInfo
import com.talvelin.domain.model.movie.StandardReservation
import datasource.CheckInRemoteDataSource
import errors.DomainErrors.ServiceException

/**
 * The handler, API service and crash logger are injected and only read, never replaced.
 */
class CheckInRemoteDataSourceImpl constructor(
    private val apiCallHandler: ApiCallHandler,
    private val talveLinApiService: TalveLinApiService,
    private val crashlyticsService: CrashlyticsService,
) : CheckInRemoteDataSource {
    /**
     * Returns a StandardReservation for a provider performance at the given coordinates, or throws
     * a translated domain exception.
     */
    override suspend fun standardCheckIn(
        latitude: Double,
        longitude: Double,
        providerPerformanceCheckInInfo: ProviderPerformanceInfo
    ): StandardReservation =
        try {
            apiCallHandler
                .call {
                    talveLinApiService.standardCheckIn(
                        StandardCheckInRequest(
                            latitude,
                            longitude,
                            providerPerformanceCheckInInfo.toApiProviderPerformanceCheckInInfo()
                        )
                    )
                }.mapCatching { it.toDomain() }
                .getOrThrow()
        } catch (e: Throwable) {
            // Logging happens before translation, so the original error is recorded even when a
            // different exception is thrown. ServiceError and BadRequestError both become
            // ServiceException carrying their error, AuthRequiredError becomes ApiException, and
            // ConnectionError becomes ApiUnavailableException.
            crashlyticsService.log(
                "standardCheckIn(latitude = $latitude," +
                        " longitude = $longitude," +
                        " providerPerformanceInfo = ${providerPerformanceCheckInInfo.toApiProviderPerformanceCheckInInfo()})",
                e
            )
            // Translate API errors into domain exceptions
            throw when (e) {
                is AuthError.ServiceError -> ServiceException(e.error)
                is AuthError.BadRequestError -> ServiceException(e.error)
                is AuthError.AuthRequiredError -> ApiException
                is AuthError.ConnectionError -> ApiUnavailableException
                else -> throw e
            }
        }

    /**
     * seatInfo is optional; when it is null, the request carries a null seat.
     */
    override suspend fun eTicketCheckIn(
        latitude: Double,
        longitude: Double,
        providerPerformanceInfo: ProviderPerformanceInfo,
        seatInfo: SeatInfo?,
        ticketTypeId: String
    ): ETicketReservation =
        try {
            apiCallHandler
                .call {
                    // The response is indexed, and only its first element becomes the
                    // ETicketReservation. An empty response fails inside mapCatching and reaches
                    // the catch as a non-AuthError, so it is logged and rethrown as it is.
                    talveLinApiService.eTicketCheckIn(
                        ETicketCheckInRequest(
                            latitude,
                            longitude,
                            providerPerformanceInfo.toApiProviderPerformanceCheckInInfo(),
                            ticketTypeId,
                            seatInfo?.toApi()
                        )
                    )
                }.mapCatching { it[0].toDomain() }
                .getOrThrow()
        } catch (e: Throwable) {
            // Uses the same logging and translation as standardCheckIn; a null seatInfo appears in
            // the log text as null.
            crashlyticsService.log(
                "eTicketCheckIn(" + "latitude = $latitude," +
                        "longitude = $longitude," +
                        " providerPerformanceInfo = ${providerPerformanceInfo.toApiProviderPerformanceCheckInInfo()}," +
                        "seatInfo = ${seatInfo?.toApi()}," +
                        " ticketTypeId = $ticketTypeId" + ")", e
            )
            // Translate API errors into domain exceptions
            throw when (e) {
                is AuthError.BadRequestError -> ServiceException(e.error)
                is AuthError.ServiceError -> ServiceException(e.error)
                is AuthError.AuthRequiredError -> ApiException
                is AuthError.ConnectionError -> ApiUnavailableException
                else -> throw e
            }
        }

    /**
     * Checks in with additional credits for the given provider and ticket count, returning a
     * StandardReservation as standardCheckIn does.
     */
    override suspend fun additionalCreditsCheckIn(
        latitude: Double,
        longitude: Double,
        additionalCreditsInfo: AdditionalCreditsInfo,
        providerUniqueId: String,
        numberOfTickets: Int
    ): StandardReservation =
        try {
            apiCallHandler
                .call {
                    // providerUniqueId and numberOfTickets pass straight into the request without
                    // any checks here.
                    talveLinApiService.additionalCreditsCheckIn(
                        AdditionalCreditsCheckInRequest(
                            latitude,
                            longitude,
                            additionalCreditsInfo.toApiAdditionalCreditsCheckInInfo(),
                            providerUniqueId,
                            numberOfTickets
                        )
                    )
                }.mapCatching { it.toDomain() }
                .getOrThrow()
        } catch (e: Throwable) {
            // The log line records the coordinates and the converted credits info, and the
            // AuthError translation matches the other two methods.
            crashlyticsService.log(
                "additionalCreditsCheckIn(" +
                        "latitude = $latitude," +
                        " longitude = $longitude," +
                        " additionalCreditsInfo = ${additionalCreditsInfo.toApiAdditionalCreditsCheckInInfo()})",
                e
            )
            // Translate API errors into domain exceptions
            throw when (e) {
                is AuthError.ServiceError -> ServiceException(e.error)
                is AuthError.BadRequestError -> ServiceException(e.error)
                is AuthError.AuthRequiredError -> ApiException
                is AuthError.ConnectionError -> ApiUnavailableException
                else -> throw e
            }
        }
}
