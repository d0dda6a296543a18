/*
 * The closed set of actions the subscription-selection view model accepts through sendAction.
 * Variants with data carry the chosen plan, a dialog flag or the raw promo-code text. The rest are
 * singletons, so two identical actions compare equal.
 */
package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

import app.base.Action
import com.talvelin.app.presentation.models.PPlan

sealed class SelectSubscriptionAction : Action {
    data class SelectPlan(val plan: PPlan) : SelectSubscriptionAction()
    data class RollOverDialog(val showDialog: Boolean): SelectSubscriptionAction()
    data class OverridePromoCodeDialog(val override:Boolean): SelectSubscriptionAction()
    data object DismissErrorDialog : SelectSubscriptionAction()
    data object Refresh : SelectSubscriptionAction()
    data object Subscribe : SelectSubscriptionAction()
    data object PromoCodeApplied : SelectSubscriptionAction()
    data object PromoCodeRemoved : SelectSubscriptionAction()
    data class PromoCodeChange(val promoCode: String) : SelectSubscriptionAction()
    data object SetupIntent : SelectSubscriptionAction()
    data object AcceptDialog : SelectSubscriptionAction()
}
