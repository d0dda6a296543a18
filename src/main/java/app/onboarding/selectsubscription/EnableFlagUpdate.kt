/*
 * Reducer that switches the flag on; every field other than promoCodeError and isFlagEnabled is
 * copied unchanged.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

/**
 * Clears the promo code error and enables the flag.
 */
internal object EnableFlagUpdate : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {

    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState {
        // Applying it twice gives the same state.
        return state.copy(
            promoCodeError = null,
            isFlagEnabled = true
        )
    }
}
