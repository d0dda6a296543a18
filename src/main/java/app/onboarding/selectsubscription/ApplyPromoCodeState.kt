/*
 * Builds the state shown once a promo code is accepted: it installs the plan list that came with
 * the code, picks the selected plan, ends loading, opens the applied-code dialog and stores the
 * code in presentation form.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState
import com.talvelin.domain.model.PromoCode

internal class ApplyPromoCodeState(
    private val plan: PPlan?,
    private val code: PromoCode,
    private val plans: List<PPlan>,
) : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState =
        state.copy(
            plans = plans,
            planSelected = plan ?: plans.firstOrNull(),
            isLoadingPromoCode = false,
            promoCodeAppliedDialog = true,
            appliedPromoCode = code.toPresentation(),
            promoCodeInput = state.promoCodeInput,
        )
}
