/*
 * Loads the subscription state once through the view model's dispatcher and reduces the result
 * into the view state. A successful load switches the screen to its data state and stores the
 * presentation form of the subscription along with its canceled flag. Any thrown `Throwable` is
 * caught. An `ApiUnavailableException` becomes the no-connection state, and anything else becomes
 * the generic error state. Each outcome is a private function object passed to `updateState`.
 */
package com.talvelin.app.presentation.screens.account.cancelsubscription

import auth.ApiUnavailableException
import com.talvelin.domain.model.SubscriptionState
import com.talvelin.app.presentation.models.toPresentation

class GetSubscriptionCoroutine(
    private val viewModel: CancelSubscriptionViewModel
) {
    suspend operator fun invoke() {
        // If `dispatch` returns something that is not a `SubscriptionState`, the cast throws, and
        // the catch below turns that into the generic error state.
        try {
            // Kind 1 of the dispatcher reads the subscription state.
            val subs = viewModel.getSubscriptionState.dispatch() as SubscriptionState?
            viewModel.updateState(SubscriptionLoadedLambda(subs))
        } catch (t: Throwable) {
            val result = if (t is ApiUnavailableException) {
                LoadFailedLambda()
            } else {
                LoadUnknownErrorLambda()
            }
            viewModel.updateState(result)
        }
    }

    private class SubscriptionLoadedLambda(
        private val state: SubscriptionState?
    ) : (CancelSubscriptionViewState) -> CancelSubscriptionViewState {
        override fun invoke(
            state: CancelSubscriptionViewState
        ): CancelSubscriptionViewState {
            // If either the loaded state or its subscription is null, both `values` and
            // `actualSubscription` become null.
            val values = this.state?.subscription
            val pSubscription = values?.toPresentation()
            // `actualSubscriptionIsCanceled` is false only when `canceledAt` is exactly 0L. A
            // `canceledAt` of 5 gives true, and a null subscription also gives true because null
            // != 0L.
            return state.copy(
                state = CancelSubscriptionState.CancelSubscriptionData.INSTANCE,
                actualSubscription = pSubscription,
                actualSubscriptionIsCanceled = values?.canceledAt != 0L
            )
        }
    }

    private class LoadFailedLambda : (CancelSubscriptionViewState) -> CancelSubscriptionViewState {
        override fun invoke(
            state: CancelSubscriptionViewState
        ): CancelSubscriptionViewState = state.copy(
            state = CancelSubscriptionState.CancelSubscriptionNoConnectionError.INSTANCE
        )
    }

    private class LoadUnknownErrorLambda : (CancelSubscriptionViewState) -> CancelSubscriptionViewState {
        override fun invoke(
            state: CancelSubscriptionViewState
        ): CancelSubscriptionViewState = state.copy(
            state = CancelSubscriptionState.CancelSubscriptionError.INSTANCE
        )
    }
}
