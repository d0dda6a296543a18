/*
 * Reducer that postEligibleCancelPromo applies when the call throws ApiUnavailableException; copy
 * keeps every other field and sets the state to NoConnectionError.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

object PostEligibleCancelPromoNoConnection :
    ((CurrentSubscriptionViewState) -> CurrentSubscriptionViewState) {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState {
        return state.copy(state = CurrentSubscriptionState.NoConnectionError.INSTANCE)
    }
}
