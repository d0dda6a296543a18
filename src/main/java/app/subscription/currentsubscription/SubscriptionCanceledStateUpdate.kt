/*
 * Builds a state update that copies the current subscription view state with
 * actualSubscriptionIsCanceled replaced by the given flag and every other field kept.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState

internal class SubscriptionCanceledStateUpdate(private val flag: Boolean) : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override operator fun invoke(
        state: CurrentSubscriptionViewState,
    ): CurrentSubscriptionViewState {
        return state.copy(actualSubscriptionIsCanceled = flag)
    }
}
