package app.subscription

import app.repository.UserRepository

class PromoUseCase(val userRepository: UserRepository, val kind: Int) {
    suspend fun execute(): Any? {
        // Kind 0 reads the subscription; any other kind cancels the promo and returns Unit.
        when (kind) {
            0 -> return userRepository.getUserSubscription()
            else -> {
                userRepository.postCancelPromo()
                return Unit
            }
        }
    }
}
