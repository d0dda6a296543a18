package app.confirmreservation

import com.talvelin.app.presentation.screens.confirmreservation.ConfirmReservationViewModel
import com.talvelin.domain.model.UserSession
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the user session and keeps the view model's Stripe customer id
 * (`lastMessage`) in step with it.
 */
internal class StripeCustomerIdCoroutine(
    private val viewModel: ConfirmReservationViewModel
) {
    /**
     * Suspends for as long as the session flow keeps emitting, so run returns only on completion
     * or cancellation.
     */
    suspend fun run() {
        viewModel.configProvider.getUserFlow().collect(StripeCustomerCollector(viewModel))
    }

    private class StripeCustomerCollector(
        private val viewModel: ConfirmReservationViewModel
    ) : FlowCollector<UserSession?> {
        override suspend fun emit(value: UserSession?) {
            // A null session clears the id instead of keeping the last one.
            viewModel.lastMessage = value?.stripeCustomerId
        }
    }
}
