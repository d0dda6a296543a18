/*
 * Builds a state update that copies the current subscription view state with isPendingCleared set
 * to true; applying it again leaves the state unchanged.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState

internal class ClearPendingStateUpdate(
    ) : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override operator fun invoke(
        state: CurrentSubscriptionViewState,
    ): CurrentSubscriptionViewState {
        return state.copy(isPendingCleared = true)
    }
}
