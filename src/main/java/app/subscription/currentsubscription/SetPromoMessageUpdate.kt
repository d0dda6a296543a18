/*
 * Replaces cancelPromoAppliedMessage with the given text. Each application overwrites the previous
 * message and keeps the rest of the state.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState

class SetPromoMessageUpdate(private val message: String) : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState =
        state.copy(cancelPromoAppliedMessage = message)
}
