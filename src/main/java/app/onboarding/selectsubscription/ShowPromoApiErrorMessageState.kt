/*
 * Turns an API failure into a promo input error: loading stops, the input shows its error, and the
 * message of the first entry in error.errors becomes the Generic text; when errors is null,
 * Generic gets null.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.models.PPromoCodeError
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState
import com.talvelin.common.failure.ApiError

internal class ShowPromoApiErrorMessageState(
    private val error: ApiError,
) : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState =
        state.copy(
            isLoadingPromoCode = false,
            promoCodeError = PPromoCodeError.Generic(error.errors?.get(0)?.message),
            showErrorPromoCodeInput = true,
        )
}
