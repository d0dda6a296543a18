/*
 * Turns promo loading on; the apply, clear and error states in this package each set it back to
 * false.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

internal object SetPromoLoadingState : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState =
        state.copy(
            isLoadingPromoCode = true,
        )
}
