/*
 * Builds a state update that copies the view state with isCancelSubscriptionEnabled set to the
 * given flag; CancelSubscriptionUpdatesCollector creates one for each emitted value.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState

internal class ApplyFlagStateUpdate(private val flag: Boolean) : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override operator fun invoke(
        state: CurrentSubscriptionViewState,
    ): CurrentSubscriptionViewState {
        return state.copy(isCancelSubscriptionEnabled = flag)
    }
}
