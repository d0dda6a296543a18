/*
 * Follows the user flow from the plan repository and copies each session's Stripe customer id into
 * the view state. run suspends for as long as the flow keeps emitting.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewModel
import com.talvelin.domain.model.UserSession
import kotlinx.coroutines.flow.FlowCollector

class GetStripeCustomerIdContinuation(private val viewModel: CurrentSubscriptionViewModel) {
    suspend fun run() {
        viewModel.planRepository.getUserFlow().collect(StripeCustomerIdCollector(viewModel))
    }

    /** Collects user sessions and puts their Stripe customer id into viewmodel's state. */
    class StripeCustomerIdCollector(private val viewModel: CurrentSubscriptionViewModel) : FlowCollector<UserSession?> {
        /**
         * A null session is still applied, which clears stripeCustomerId.
         */
        override suspend fun emit(value: UserSession?) {
            viewModel.updateState(SetStripeCustomerIdUpdate(value))
        }
    }
}
