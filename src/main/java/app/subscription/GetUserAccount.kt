package app.subscription

import app.repository.UserRepository
import com.talvelin.domain.model.UserAccount

/**
 * Credits are written through the payment use case's repository, not through this class's own
 * userRepository.
 */
class GetUserAccount(val userRepository: UserRepository, val creditsUseCase: PaymentMethodUseCase) {
    suspend fun invoke(): UserAccount {
        val account: UserAccount = userRepository.getUserAccount()
        // Store the account's credit count before handing the account back
        creditsUseCase.userRepository.setUserProperty(account.credits)
        return account
    }
}
