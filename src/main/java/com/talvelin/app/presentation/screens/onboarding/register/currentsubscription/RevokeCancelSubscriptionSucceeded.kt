package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

/**
 * Only re-enables cancelling; the screen's state field is left unchanged.
 */
object RevokeCancelSubscriptionSucceeded :
    ((CurrentSubscriptionViewState) -> CurrentSubscriptionViewState) {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState {
        return state.copy(
            isCancelSubscriptionEnabled = true
        )
    }
}
