package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class CancelSubscriptionUpdatesCollector(
    private val viewModel: CurrentSubscriptionViewModel,
) {
    /**
     * Suspends for as long as the settings flow keeps emitting, so it must run in a cancellable
     * coroutine.
     */
    suspend fun collect() {
        viewModel.settingsUseCase().collect(
            CancelSubscriptionEmitter(viewModel)
        )
    }

    private class CancelSubscriptionEmitter(
        private val viewModel: CurrentSubscriptionViewModel,
    ) : FlowCollector<Boolean> {
        /**
         * Each emitted Boolean overwrites actualSubscriptionIsCanceled.
         */
        override suspend fun emit(value: Boolean) {
            viewModel.updateState(
                SubscriptionCanceledStateUpdate(value)
            )
        }
    }
}
