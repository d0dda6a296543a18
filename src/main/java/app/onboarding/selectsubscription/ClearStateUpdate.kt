/*
 * State reducer that turns off promoCodeAppliedDialog, the flag UpdatePromoCodeState sets to true,
 * and copies every other field unchanged.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

internal object ClearStateUpdate : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState {
        return state.copy(
            promoCodeAppliedDialog = false
        )
    }
}
