/*
 * Dispatches on kind: 0 adds a new credit card, and any other value fetches the exit poll.
 */
package app.subscription

import app.repository.UserRepository

class CreditCardUseCase(val userRepository: UserRepository, val kind: Int) {
    suspend fun execute(): Any? {
        when (kind) {
            0 -> return userRepository.addANewCreditCard()
            else -> return userRepository.getExitPoll()
        }
    }
}
