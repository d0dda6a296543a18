/*
 * State update applied on Refresh: marks the screen Loading and hides the add-card loader, the
 * change-plan error dialog and the revoke success dialog, leaving other fields unchanged.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

object SetRefreshStateUpdate : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState {
        return state.copy(
            state = CurrentSubscriptionState.Loading.INSTANCE,
            loadingAddANewCard = false,
            showErrorDialogChangePlan = false,
            showSuccessDialogRevoke = false
        )
    }
}
