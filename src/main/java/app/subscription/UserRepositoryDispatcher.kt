package app.subscription

import app.repository.UserRepository

class UserRepositoryDispatcher(
    val userRepository: UserRepository,
    val kind: Int,
) {
    suspend fun dispatch(): Any {
        return when (kind) {
            0 -> userRepository.getDranebexSession()
            1 -> userRepository.getSubscriptionState()
            else -> {
                // Any kind other than 0 or 1, negatives included, refreshes the logged-in status.
                userRepository.refreshLoggedStatus()
                // Unit gives this branch a non-null value for the Any result.
                Unit
            }
        }
    }
}
