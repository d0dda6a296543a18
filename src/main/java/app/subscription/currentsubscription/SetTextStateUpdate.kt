/*
 * Builds a state update that stores the given text as promoCodeInput and sets isLoadingPromoCode
 * to false in the same copy; empty text is stored as it is.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState

internal class SetTextStateUpdate(private val text: String) : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override operator fun invoke(
        state: CurrentSubscriptionViewState,
    ): CurrentSubscriptionViewState {
        return state.copy(promoCodeInput = text, isLoadingPromoCode = false)
    }
}
