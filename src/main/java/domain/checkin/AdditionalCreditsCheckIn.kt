/*
 * Applies additional credits to a reservation once the user's subscription holds enough credits.
 * It reads the location once and then makes up to three attempts, three seconds apart. If an
 * ACTIVE subscription is short of credits, it fails on the first attempt. A TRIALING subscription
 * fails with TrialingSubscription only on the last attempt. Any other status, or a missing
 * subscription, keeps polling and ends in InsufficientCredits.
 */
package domain.checkin

import app.repository.BookingRepository
import app.repository.LocationRepository
import app.repository.UserRepository
import com.talvelin.domain.model.SubscriptionStatus
import com.talvelin.domain.model.movie.AdditionalCreditsInfo
import com.talvelin.domain.model.movie.StandardReservation
import domain.exception.CheckInException
import kotlinx.coroutines.delay

class AdditionalCreditsCheckIn(
    private val checkInRepository: BookingRepository,
    private val userRepository: UserRepository,
    private val locationRepository: LocationRepository,
) {
    suspend operator fun invoke(
        creditsInfo: AdditionalCreditsInfo,
        merchantReference: String,
        numberOfTicket: Int
    ): StandardReservation {
        val location = locationRepository.getLocationInfo()
        // Service-fee credits count only for online entries; for example, 10 credits plus a fee of
        // 2 costs 12 online and 10 otherwise.
        val creditCost =
            if (creditsInfo.isOnline) creditsInfo.credits + creditsInfo.serviceFeeCredits else creditsInfo.credits
        // Poll the subscription until it holds enough credits, waiting between attempts
        val maxTries = 3
        for (i in 0 until maxTries) {
            val subscriptionInfo = userRepository.getSubscriptionState()
            // A missing subscription counts as zero credits.
            if ((subscriptionInfo?.subscription?.credits ?: 0) >= creditCost) {
                return checkInRepository.applyAdditionalCredits(
                    location.latitude,
                    location.longitude,
                    creditsInfo,
                    merchantReference,
                    numberOfTicket
                )
            }
            if (i == maxTries - 1 && subscriptionInfo?.subscription?.status == SubscriptionStatus.TRIALING) {
                throw CheckInException.TrialingSubscription
            }
            if (subscriptionInfo?.subscription?.status == SubscriptionStatus.ACTIVE) {
                throw CheckInException.InsufficientCredits
            }

            // The delay runs after the third failed attempt as well, before the final throw.
            delay(3000)
        }
        throw CheckInException.InsufficientCredits
    }

}
