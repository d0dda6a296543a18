/*
 * Collects the settings use case's Boolean flow for the view model and turns every emitted value
 * into an ApplyFlagStateUpdate that is passed to the view model's updateState.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CancelSubscriptionUpdatesCollector(
    private val viewModel: CurrentSubscriptionViewModel,
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        // Kind 1 of the use case is the flag that offers cancelling the subscription.
        (viewModel.settingsUseCase.execute() as Flow<Boolean>).collect(
            CancelSubscriptionEmitter(viewModel)
        )
    }

    private class CancelSubscriptionEmitter(
        private val viewModel: CurrentSubscriptionViewModel,
    ) : FlowCollector<Boolean> {
        /**
         * Values are applied one at a time, in the order they are emitted.
         */
        override suspend fun emit(value: Boolean) {
            viewModel.updateState(
                ApplyFlagStateUpdate(value)
            )
        }
    }
}
