package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class GetPromoAppliedMessageContinuation(private val viewModel: CurrentSubscriptionViewModel) {
    /**
     * Suspends until the flow completes. Each emitted string overwrites the message, so the latest
     * one wins.
     */
    suspend fun run() {
        // The settings hold the message shown once the cancel promo is applied.
        viewModel.settingsUseCase.settingsPropertiesRepository.getStringSettingD().filterNotNull()
            .collect(PromoAppliedMessageCollector(viewModel))
    }

    /** Collects the promo applied message and updates viewmodel's state. */
    class PromoAppliedMessageCollector(private val viewModel: CurrentSubscriptionViewModel) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            viewModel.updateState(SetPromoMessageUpdate(value))
        }
    }
}
