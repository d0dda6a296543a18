/*
 * Resets promo entry after a code is turned away: loading stops, the typed text is emptied and the
 * input is flagged as cleared.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

internal object ClearPromoCodeState : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState =
        state.copy(
            isLoadingPromoCode = false,
            isPromoCodeInputCleared = true,
            promoCodeInput = "",
        )
}
