/*
 * Builds a state update that returns a copy of the current subscription view state with
 * showCancelPromoAppliedMessage set to the given flag and every other field kept.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState

internal class CancelPromoAppliedStateUpdate(private val flag: Boolean) : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override operator fun invoke(
        state: CurrentSubscriptionViewState,
    ): CurrentSubscriptionViewState {
        return state.copy(showCancelPromoAppliedMessage = flag)
    }
}
