/*
 * Reducer that startPlanEarly applies when deactivateFreeTrialPlan throws ApiUnavailableException;
 * only the state field becomes NoConnectionError.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

object StartPlanEarlyNoConnection :
    ((CurrentSubscriptionViewState) -> CurrentSubscriptionViewState) {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState {
        return state.copy(state = CurrentSubscriptionState.NoConnectionError.INSTANCE)
    }
}
