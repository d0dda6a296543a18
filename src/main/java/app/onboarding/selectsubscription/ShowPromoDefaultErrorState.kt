/*
 * Shows a promo error that carries no API message: loading stops, the input shows its error, and
 * Generic is built with no argument, so its default text applies.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.models.PPromoCodeError
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

internal object ShowPromoDefaultErrorState : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState =
        state.copy(
            isLoadingPromoCode = false,
            promoCodeError = PPromoCodeError.Generic(),
            showErrorPromoCodeInput = true,
        )
}
