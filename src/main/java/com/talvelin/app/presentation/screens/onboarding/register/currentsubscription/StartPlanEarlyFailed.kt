/*
 * Reducer that startPlanEarly applies to failures that are neither BadRequestError nor
 * ApiUnavailableException; it sets the state to Error.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

object StartPlanEarlyFailed :
    ((CurrentSubscriptionViewState) -> CurrentSubscriptionViewState) {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState {
        return state.copy(state = CurrentSubscriptionState.Error.INSTANCE)
    }
}
