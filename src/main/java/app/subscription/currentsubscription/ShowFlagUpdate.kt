/*
 * Stateless update that turns showFlag on. Applying it again changes nothing, and it never turns
 * the flag off.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState

object ShowFlagUpdate : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState =
        state.copy(showFlag = true)
}
