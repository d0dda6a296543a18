package app.subscription

import app.repository.UserRepository

class PromoUseCase(val userRepository: UserRepository, val kind: Int) {
    suspend fun execute(): Any? {
        // Kind 0 reads the subscription; 1 cancels the promo and returns Unit; every other kind
        // gives the onboarded flow (the start screen's source).
        when (kind) {
            0 -> return userRepository.getUserSubscription()
            1 -> {
                userRepository.postCancelPromo()
                return Unit
            }
            else -> return userRepository.getLoggedInFlow()
        }
    }
}
