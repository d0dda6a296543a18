/*
 * Lists the user intents of the current-subscription screen; the view model's handleAction maps
 * each to a state change, and Refresh, PromoCodeApplied, StartEarly and RevokeCancelSubscription
 * can also launch requests.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

import app.base.Action

sealed class CurrentSubscriptionAction : Action {
    data object Refresh : CurrentSubscriptionAction()
    data class RollOverDialog(val showDialog: Boolean) : CurrentSubscriptionAction()
    data class StartEarlyDialog(val showDialog: Boolean) : CurrentSubscriptionAction()
    data class DelayStartEarlyDialog(val showDialog: Boolean) : CurrentSubscriptionAction()
    data object StartEarly : CurrentSubscriptionAction()
    data object GoBack : CurrentSubscriptionAction()
    data object ChangePlan : CurrentSubscriptionAction()
    /**
     * Clears the changePlan flag that ChangePlan sets.
     */
    data object ResetChangePlan : CurrentSubscriptionAction()
    /**
     * The default of false means ChangePlanErrorDialog() with no argument hides the dialog.
     */
    data class ChangePlanErrorDialog(val showDialog : Boolean = false) : CurrentSubscriptionAction()
    data class PromoCodeChange(val promoCode: String) : CurrentSubscriptionAction()
    data object PromoCodeApplied : CurrentSubscriptionAction()
    data object RevokeCancelSubscription : CurrentSubscriptionAction()
    data object DismissPromoCodeError : CurrentSubscriptionAction()



}
