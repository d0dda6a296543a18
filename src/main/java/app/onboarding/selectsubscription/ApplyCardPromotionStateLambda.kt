/*
 * Returns a copy of the view state with isLoadingPromoCode set to true and every other field
 * unchanged.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

object ApplyCardPromotionStateLambda : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    override fun invoke(it: SelectSubscriptionViewState): SelectSubscriptionViewState {
        return it.copy(isLoadingPromoCode = true)
    }
}
