/*
 * A reusable reducer that moves the view state to the no-connection content, stops promo loading
 * and flags the promo input.
 */
package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

object ResetErrorState : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    override fun invoke(state: SelectSubscriptionViewState) = state.copy(
        isLoadingPromoCode = false,
        showErrorPromoCodeInput = true,
        state = SubscriptionContentState.NoConnectionErrorState.instance
    )

}
