/*
 * Reducer for revokeCancelSubscription failures other than ApiUnavailableException, moving the
 * screen to Error while copy keeps the remaining fields.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

object RevokeCancelSubscriptionFailed :
    ((CurrentSubscriptionViewState) -> CurrentSubscriptionViewState) {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState {
        return state.copy(state = CurrentSubscriptionState.Error.INSTANCE)
    }
}
