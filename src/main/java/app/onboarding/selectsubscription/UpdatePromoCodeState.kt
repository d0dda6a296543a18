package app.onboarding.selectsubscription

import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.models.getDiscount
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState
import com.talvelin.domain.model.PromoCode

/**
 * Sets the list of plans, the discount and the selected plan for an applied promo code;
 * also sets the appliedPromoCode and promoCodeAppliedDialog to show confirmation.
 */
internal class UpdatePromoCodeState(
    val plan: PPlan,
    val promoCode: PromoCode,
    val plans: List<PPlan>
) : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {

    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState {
        val approvedPromoCodeInPlanFormat = promoCode.toPresentation()
        val discountDescription = promoCode.getDiscount()
        // isLoadingPromoCode is reset here, so applying a code ends the loading state;
        // promoCodeInput is copied over from the incoming state unchanged while plans, discount
        // and selected plan are replaced.
        return state.copy(
            plans = plans,
            discount = discountDescription,
            planSelected = plan,
            isLoadingPromoCode = false,
            promoCodeAppliedDialog = true,
            appliedPromoCode = approvedPromoCodeInPlanFormat,
            promoCodeInput = state.promoCodeInput
        )
    }
}
