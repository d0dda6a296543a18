/*
 * Stateless update that turns showOtherFlag on and leaves showFlag and every other field as they
 * were.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState

object ShowOtherFlagUpdate : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState =
        state.copy(showOtherFlag = true)
}
