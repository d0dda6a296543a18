/*
 * Deactivates the free trial through the repository, using the current subscription id.
 */
package app.subscription

import app.repository.UserRepository
import com.talvelin.domain.model.DeactivateFreeTrial

class DeactivateFreeTrialPlan(private val userRepository: UserRepository) {

    suspend operator fun invoke(): DeactivateFreeTrial {
        // A null state, subscription or id becomes an empty string.
        val sub = userRepository.getSubscriptionState()?.subscription?.id ?: ""
        return userRepository.deactivateFreeTrial(sub)
    }
}
