/*
 * Replaces cancelPromoDescription with the given text and leaves every other field of the copied
 * state unchanged.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState

class SetPromoDescriptionUpdate(private val description: String) : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState =
        state.copy(cancelPromoDescription = description)
}
