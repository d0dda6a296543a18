/*
 * Builds a state update that copies the current subscription view state with
 * showErrorDialogChangePlan set to false, whatever it was before; it takes no arguments.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState

internal class ClearErrorStateUpdate(
    ) : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override operator fun invoke(
        state: CurrentSubscriptionViewState,
    ): CurrentSubscriptionViewState {
        return state.copy(showErrorDialogChangePlan = false)
    }
}
