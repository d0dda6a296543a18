/*
 * Collects the repository's user flow into a UserSessionCollector, so run suspends for as long as
 * that flow keeps emitting.
 */
package app.accountcreated

import com.talvelin.app.presentation.screens.onboarding.register.accountcreated.AccountCreatedViewModel

internal class GetUserSessionStoredJob(private val viewModel: AccountCreatedViewModel) {

    suspend fun run() {
        viewModel.accountRepository.getUserFlow().collect(UserSessionCollector(viewModel))
    }
}
