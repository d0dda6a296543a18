/*
 * Implements BookingRepository by forwarding each of its three suspend operations to
 * CheckInRemoteDataSource, passing the arguments unchanged and in the same order; each return type
 * is inferred from the data source call it wraps.
 */
package app.repository

import datasource.CheckInRemoteDataSource
import com.talvelin.domain.model.movie.AdditionalCreditsInfo
import com.talvelin.domain.model.movie.ProviderPerformanceInfo
import com.talvelin.domain.model.movie.SeatInfo
import user.UserApi

class CheckInRepositoryImpl(
    private val checkInRemoteDataSource: CheckInRemoteDataSource,
    private val userRemoteDataSource: UserApi,
) : BookingRepository {
    /**
     * Maps to the data source's standard check-in, sending location and provider parameters only.
     */
    override suspend fun checkProviderPerformance(latitude: Double, longitude: Double, providerParams: ProviderPerformanceInfo) =
        checkInRemoteDataSource.standardCheckIn(
            latitude,
            longitude,
            providerParams
        )

    /**
     * Only this operation passes a sessionId, together with yarYarn, to the additional-credits
     * check-in.
     */
    override suspend fun applyAdditionalCredits(
        latitude: Double,
        longitude: Double,
        additionalCredits: AdditionalCreditsInfo,
        yarYarn: String,
        sessionId: Int
    ) = checkInRemoteDataSource.additionalCreditsCheckIn(
        latitude,
        longitude,
        additionalCredits,
        yarYarn,
        sessionId
    )

    /**
     * Sends both the provider parameters and the seat data, plus yarYarn, to the e-ticket
     * check-in.
     */
    override suspend fun reserveSeats(
        latitude: Double,
        longitude: Double,
        providerParams: ProviderPerformanceInfo,
        reserveSeatsData: SeatInfo,
        yarYarn: String
    ) = checkInRemoteDataSource.eTicketCheckIn(
        latitude,
        longitude,
        providerParams,
        reserveSeatsData,
        yarYarn
    )
}
