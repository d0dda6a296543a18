/*
 * Sends a cancellation request for the subscription id held in `state` through the view model's
 * repository chain, then turns the outcome into state changes applied with `updateState`. On
 * success the view state marks the subscription as canceled and asks for the success dialog. An
 * `ApiUnavailableException` maps to the no-connection state, and any other failure maps to the
 * generic error state. After either branch, `loadingButton` is cleared. Each change is a private
 * function object that copies the current `CancelSubscriptionViewState`, so fields it does not
 * name keep their values.
 */
package com.talvelin.app.presentation.screens.account.cancelsubscription

import auth.ApiUnavailableException
import com.talvelin.app.presentation.models.PSubscriptionState
import com.talvelin.domain.model.CancelSubscription

class CancelSubscriptionCoroutine(
    private val viewModel: CancelSubscriptionViewModel,
    private val state: PSubscriptionState
) {
    suspend operator fun invoke() {
        // `runCatching` catches every `Throwable` thrown by the repository call and routes it to
        // `onFailure` instead of letting it leave `invoke`.
        runCatching {
            viewModel.cancelSubscriptionRepository.userRepository.cancelSubscription(state.id)
        }.onSuccess {
            viewModel.updateState(CancelSucceededLambda(it))
        }.onFailure {
            viewModel.updateState(
                if (it is ApiUnavailableException) {
                    CancelNetworkErrorLambda()
                } else {
                    CancelErrorLambda()
                }
            )
        }
        // This runs after the success or failure branch, so the button's loading flag is reset
        // whatever the request returned.
        viewModel.updateState(CancelFinishedLambda())
    }

    private class CancelNetworkErrorLambda : (CancelSubscriptionViewState) -> CancelSubscriptionViewState {
        override fun invoke(
            state: CancelSubscriptionViewState
        ): CancelSubscriptionViewState = state.copy(
            state = CancelSubscriptionState.CancelSubscriptionNoConnectionError.INSTANCE
        )
    }

    private class CancelErrorLambda : (CancelSubscriptionViewState) -> CancelSubscriptionViewState {
        override fun invoke(
            state: CancelSubscriptionViewState
        ): CancelSubscriptionViewState = state.copy(
            state = CancelSubscriptionState.CancelSubscriptionError.INSTANCE
        )
    }

    private class CancelSucceededLambda(
        private val subscription: CancelSubscription
    ) : (CancelSubscriptionViewState) -> CancelSubscriptionViewState {
        /**
         * `immediateCancel` is taken from the repository response, while the other three flags are
         * always set to true on success.
         */
        override fun invoke(
            state: CancelSubscriptionViewState
        ): CancelSubscriptionViewState = state.copy(
            actualSubscriptionIsCanceled = true,
            immediateCancel = subscription.immediateCancel,
            isSubmitting = true,
            showSuccessDialogCancel = true
        )
    }

    private class CancelFinishedLambda : (CancelSubscriptionViewState) -> CancelSubscriptionViewState {
        override fun invoke(
            state: CancelSubscriptionViewState
        ): CancelSubscriptionViewState = state.copy(
            loadingButton = false
        )
    }
}
