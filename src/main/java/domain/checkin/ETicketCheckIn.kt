/*
 * Reserves a seat for a provider performance once the user's subscription holds at least
 * provider.credits. It reads the location once and polls the subscription up to three times,
 * waiting three seconds after each failed attempt. A subscription that is short of credits fails
 * at once if it is ACTIVE, or on the third attempt if it is TRIALING. Every other case ends in
 * InsufficientCredits.
 */
package domain.checkin

import app.repository.BookingRepository
import app.repository.LocationRepository
import app.repository.UserRepository
import com.talvelin.domain.model.SubscriptionStatus
import com.talvelin.domain.model.movie.ETicketReservation
import com.talvelin.domain.model.movie.ProviderPerformanceInfo
import com.talvelin.domain.model.movie.SeatInfo
import domain.exception.CheckInException
import kotlinx.coroutines.delay

class ETicketCheckIn(
    private val checkInRepository: BookingRepository,
    private val userRepository: UserRepository,
    private val locationRepository: LocationRepository,
) {
    suspend operator fun invoke(provider: ProviderPerformanceInfo, seat: SeatInfo, merchantReference: String): ETicketReservation {
        val location = locationRepository.getLocationInfo()

        // Poll the subscription until it holds enough credits, waiting between attempts
        val maxTries = 3
        for (i in 0 until maxTries) {
            val subscriptionInfo = userRepository.getSubscriptionState()
            if ((subscriptionInfo?.subscription?.credits ?: 0) >= provider.credits) {
                return checkInRepository.reserveSeats(location.latitude, location.longitude, provider, seat, merchantReference)
            }
            // Example: a TRIALING subscription that stays short waits twice, about six seconds,
            // and then throws TrialingSubscription on the third attempt.
            if (i == maxTries - 1 && subscriptionInfo?.subscription?.status == SubscriptionStatus.TRIALING) {
                throw CheckInException.TrialingSubscription
            }
            if (subscriptionInfo?.subscription?.status == SubscriptionStatus.ACTIVE) {
                throw CheckInException.InsufficientCredits
            }

            delay(3000)
        }
        // This is reached only when no attempt saw an ACTIVE or TRIALING status, and it runs after
        // a third delay.
        throw CheckInException.InsufficientCredits
    }

}
