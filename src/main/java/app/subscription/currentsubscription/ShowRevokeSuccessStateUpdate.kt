/*
 * Builds a state update that copies the current subscription view state with
 * showSuccessDialogRevoke set to true; it takes no arguments and never resets the flag.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState

internal class ShowRevokeSuccessStateUpdate(
    ) : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override operator fun invoke(
        state: CurrentSubscriptionViewState,
    ): CurrentSubscriptionViewState {
        return state.copy(showSuccessDialogRevoke = true)
    }
}
