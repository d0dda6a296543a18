package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

/**
 * Re-enables cancelling and shows the confirmation; the screen's state field is left unchanged.
 */
object RevokeCancelSubscriptionSucceeded :
    ((CurrentSubscriptionViewState) -> CurrentSubscriptionViewState) {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState {
        return state.copy(
            isCancelSubscriptionEnabled = true,
            // The screen confirms the removal; its OK refreshes, which hides this again.
            showSuccessDialogRevoke = true
        )
    }
}
