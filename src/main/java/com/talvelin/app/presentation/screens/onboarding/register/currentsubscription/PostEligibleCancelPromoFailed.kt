/*
 * Reducer that postEligibleCancelPromo applies to failures other than BadRequestError or
 * ApiUnavailableException; it swaps only the screen state to Error.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

object PostEligibleCancelPromoFailed :
    ((CurrentSubscriptionViewState) -> CurrentSubscriptionViewState) {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState {
        return state.copy(state = CurrentSubscriptionState.Error.INSTANCE)
    }
}
