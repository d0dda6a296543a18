/*
 * Dispatches on kind: 0 fetches the user for registration, and any other value retries the payment
 * method.
 */
package app.subscription

import app.repository.UserRepository

class PaymentMethodUseCase(val userRepository: UserRepository, val kind: Int) {
    suspend fun execute(): Any? {
        when (kind) {
            0 -> return userRepository.getUserForRegister()
            else -> return userRepository.retryPaymentMethod()
        }
    }
}
