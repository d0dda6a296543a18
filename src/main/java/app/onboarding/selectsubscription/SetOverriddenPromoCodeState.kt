/*
 * Writes the given code into the promo input and closes the override dialog in one copy, so both
 * changes land together.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

internal class SetOverriddenPromoCodeState(
    private val code: String,
) : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState =
        state.copy(
            promoCodeInput = code,
            overridePromoCodeDialog = false,
        )
}
