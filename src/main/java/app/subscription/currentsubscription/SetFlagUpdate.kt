/*
 * Sets showFlag to the given value. Unlike ShowFlagUpdate, it can also clear the flag, and all
 * other fields stay as they were.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState

class SetFlagUpdate(private val enabled: Boolean) : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState =
        state.copy(showFlag = enabled)
}
