/*
 * Marks the entered code as the wrong kind: loading stops, InvalidKind is stored and the input
 * shows its error. OnPromoCodeAppliedCoroutine applies it to any code kind it does not handle.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.models.PPromoCodeError
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

internal object SetInvalidPromoCodeError : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState =
        state.copy(
            isLoadingPromoCode = false,
            promoCodeError = PPromoCodeError.InvalidKind,
            showErrorPromoCodeInput = true,
        )
}
