package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewModel
import kotlinx.coroutines.flow.FlowCollector

class GetPromoDescriptionContinuation(private val viewModel: CurrentSubscriptionViewModel) {
    suspend fun run() {
        // Suspends until the flow completes. Each emission replaces cancelPromoDescription, so the
        // latest value is shown.
        viewModel.dispatcher.getSavedPromoDescription().collect(PromoDescriptionCollector(viewModel))
    }

    /** Collects the promo description and updates viewmodel's state. */
    class PromoDescriptionCollector(private val viewModel: CurrentSubscriptionViewModel) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            viewModel.updateState(SetPromoDescriptionUpdate(value))
        }
    }
}
