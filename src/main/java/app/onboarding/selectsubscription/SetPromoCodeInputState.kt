/*
 * Stores newly typed promo text and hides the input error, so an error shown for an earlier code
 * goes away as soon as the text changes.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

internal class SetPromoCodeInputState(
    private val text: String,
) : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState =
        state.copy(
            promoCodeInput = text,
            showErrorPromoCodeInput = false,
        )
}
