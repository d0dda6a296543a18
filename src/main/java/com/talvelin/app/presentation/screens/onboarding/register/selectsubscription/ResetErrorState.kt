package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

/**
 * Gives the same state as the no-connection branch of onPromoCodeRemoved.
 */
object ResetErrorState : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    override fun invoke(state: SelectSubscriptionViewState) = state.copy(
        isLoading = false,
        showPromoCodeError = true,
        contentState = SubscriptionContentState.NoConnectionErrorState.instance
    )

}
