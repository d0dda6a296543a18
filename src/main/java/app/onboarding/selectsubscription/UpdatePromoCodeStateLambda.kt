/*
 * Sets the promo code input and the hasAddedCard flag in one copy of the view state.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

class UpdatePromoCodeStateLambda(
    private val promo: String?,
    private val action: Boolean,
) : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    /**
     * A null promo becomes an empty string through orEmpty, so promoCodeInput is never set to null
     * here.
     */
    override fun invoke(it: SelectSubscriptionViewState): SelectSubscriptionViewState =
        it.copy(
            promoCodeInput = promo.orEmpty(),
            hasAddedCard = action,
        )
}
