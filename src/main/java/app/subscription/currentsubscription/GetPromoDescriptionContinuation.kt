package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class GetPromoDescriptionContinuation(private val viewModel: CurrentSubscriptionViewModel) {
    suspend fun run() {
        // Suspends until the flow completes. Each emission replaces cancelPromoDescription, so the
        // latest value is shown.
        // The settings hold the cancel-promo description; an unset one is skipped.
        viewModel.settingsUseCase.settingsPropertiesRepository.getStringSettingC().filterNotNull()
            .collect(PromoDescriptionCollector(viewModel))
    }

    /** Collects the promo description and updates viewmodel's state. */
    class PromoDescriptionCollector(private val viewModel: CurrentSubscriptionViewModel) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            viewModel.updateState(SetPromoDescriptionUpdate(value))
        }
    }
}
