/*
 * Contract for the three check-in calls, each sent with the device's latitude and longitude.
 * Standard and additional-credits check-ins both return a StandardReservation; an e-ticket
 * check-in returns an ETicketReservation.
 */
package datasource

import com.talvelin.domain.model.movie.AdditionalCreditsInfo
import com.talvelin.domain.model.movie.ETicketReservation
import com.talvelin.domain.model.movie.ProviderPerformanceInfo
import com.talvelin.domain.model.movie.SeatInfo
import com.talvelin.domain.model.movie.StandardReservation

interface CheckInRemoteDataSource {
    suspend fun standardCheckIn(
        latitude: Double,
        longitude: Double,
        providerPerformanceCheckInInfo: ProviderPerformanceInfo
    ): StandardReservation

    /**
     * seatInfo may be null, so an e-ticket check-in can go without a chosen seat, while
     * ticketTypeId is always required.
     */
    suspend fun eTicketCheckIn(
        latitude: Double,
        longitude: Double,
        providerPerformanceInfo: ProviderPerformanceInfo,
        seatInfo: SeatInfo?,
        ticketTypeId: String
    ): ETicketReservation

    suspend fun additionalCreditsCheckIn(
        latitude: Double,
        longitude: Double,
        additionalCreditsInfo: AdditionalCreditsInfo,
        providerUniqueId: String,
        numberOfTickets: Int
    ): StandardReservation
}
