/*
 * Returns the screen to its loading state and clears `isSubmitting`, keeping every other field;
 * the view model applies it at creation and on refresh.
 */
package com.talvelin.app.presentation.screens.account.cancelsubscription

class ResetStateLambda :
    (CancelSubscriptionViewState) -> CancelSubscriptionViewState {
    override fun invoke(
        state: CancelSubscriptionViewState
    ): CancelSubscriptionViewState = state.copy(
        state = CancelSubscriptionState.CancelSubscriptionLoading.INSTANCE,
        isSubmitting = false
    )
}
