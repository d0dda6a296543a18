/*
 * Collects the session flow and copies each emitted session's Stripe customer id into the
 * view-state, or null when the session is null.
 */
package account.viewmodel

import com.talvelin.app.presentation.screens.account.AccountViewModel
import com.talvelin.domain.model.UserSession
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the user session and updates [AccountViewState.stripeCustomerId]
 * from the current user's session.
 */
object StripeCustomerIdObserver {
    suspend fun AccountViewModel.observe() {
        // collect suspends the caller for as long as the flow keeps running.
        sessionHolder.observeSession()
            .collect(StripeCustomerIdCollector(this))
    }

    private class StripeCustomerIdCollector(
        private val viewModel: AccountViewModel
    ) : FlowCollector<UserSession?> {
        override suspend fun emit(value: UserSession?) {
            viewModel.updateState(StripeCustomerIdStateUpdate(value))
        }
    }
}
