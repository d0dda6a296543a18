package app.subscription

import app.repository.UserRepository

class SubscriptionUseCase(val userRepository: UserRepository, val kind: Int) {
    suspend fun execute(): Any? {
        // Only kind 0 returns data; 1 refreshes the live subscription, every other kind marks the
        // tutorial done; both return Unit.
        when (kind) {
            0 -> return userRepository.getSubscriptionNextBillDate()
            1 -> {
                userRepository.refreshLiveSubscription()
                return Unit
            }
            else -> {
                userRepository.setOnBoarded()
                return Unit
            }
        }
    }
}
