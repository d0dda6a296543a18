/*
 * Reducer for revokeCancelSubscription when removing the cancellation throws
 * ApiUnavailableException; only the state field becomes NoConnectionError, and copy keeps the
 * rest.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

object RevokeCancelSubscriptionNoConnection :
    ((CurrentSubscriptionViewState) -> CurrentSubscriptionViewState) {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState {
        return state.copy(state = CurrentSubscriptionState.NoConnectionError.INSTANCE)
    }
}
