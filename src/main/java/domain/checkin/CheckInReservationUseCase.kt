/*
 * Reserves a showing through BookingRepository once the subscription holds enough credits. It
 * polls the subscription up to three times and turns a shortfall into a CheckInException.
 */
package domain.checkin

import app.repository.BookingRepository
import app.repository.LocationRepository
import app.repository.UserRepository
import com.talvelin.domain.model.SubscriptionStatus
import com.talvelin.domain.model.movie.ProviderPerformanceInfo
import com.talvelin.domain.model.movie.StandardReservation
import domain.exception.CheckInException
import kotlinx.coroutines.delay

/**
 * Standard check-in: reserves the showing once the subscription holds enough credits, by the same
 * rules as the e-ticket and additional-credits check-ins.
 */
class CheckInReservationUseCase(
    private val checkInRepository: BookingRepository,
    private val userRepository: UserRepository,
    private val locationRepository: LocationRepository,
) {
    suspend operator fun invoke(provider: ProviderPerformanceInfo): StandardReservation {
        // The location is read once, before polling, and sent with the check-in.
        val location = locationRepository.getLocationInfo()
        // Online check-ins also pay the service fee.
        val creditCost =
            if (provider.isOnline) provider.credits + provider.serviceFeeCredits else provider.credits
        val maxTries = 3
        for (i in 0 until maxTries) {
            val subscriptionInfo = userRepository.getSubscriptionState()
            // A missing state or subscription counts as zero credits. Example: a cost of 3 with 3
            // credits checks in on the first poll.
            if ((subscriptionInfo?.subscription?.credits ?: 0) >= creditCost) {
                return checkInRepository.checkProviderPerformance(location.latitude, location.longitude, provider)
            }
            // Trialing is reported only on the last try. Example: a cost of 3, 2 credits and
            // status TRIALING wait through two 3-second delays, then throw after about 6 seconds.
            if (i == maxTries - 1 && subscriptionInfo?.subscription?.status == SubscriptionStatus.TRIALING) {
                throw CheckInException.TrialingSubscription
            }
            // An active subscription is never polled again; its credit count is taken as final.
            if (subscriptionInfo?.subscription?.status == SubscriptionStatus.ACTIVE) {
                throw CheckInException.InsufficientCredits
            }
            // Any other status waits and polls again.
            delay(3000)
        }
        // Reached only after three polls that saw neither an active nor a trialing status, each
        // followed by a delay.
        throw CheckInException.InsufficientCredits
    }
}
