/*
 * Each emitted session becomes a StripeCustomerIdUpdate that is passed to the view model's
 * updateState.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel
import com.talvelin.domain.model.UserSession
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the user session and stores its Stripe customer id in the view state.
 */
internal class StripeCustomerIdLoader(private val viewModel: SelectSubscriptionViewModel) {
    suspend fun load() {
        val sessionFlow = viewModel.sessionUseCase.getUserFlow()

        // collect suspends for as long as the session flow stays active, so load holds its
        // caller's coroutine until the flow completes.
        sessionFlow.collect(StripeCustomerIdCollector(viewModel))
    }

    internal class StripeCustomerIdCollector(
        private val viewModel: SelectSubscriptionViewModel,
    ) : FlowCollector<UserSession?> {
        override suspend fun emit(value: UserSession?) {
            // Null sessions are forwarded too, and they clear the stored id.
            viewModel.updateState(StripeCustomerIdUpdate(value))
        }
    }
}
