/*
 * The actions the plan screen can send: pick a plan, reload, show or hide the roll-over dialog, or
 * confirm a plan change.
 */
package com.talvelin.app.presentation.screens.onboarding.register.brirorix

import app.base.Action
import com.talvelin.app.presentation.models.PPlan

sealed class BriroRixAction : Action {
    data class SelectPlan(val plan: PPlan) : BriroRixAction()
    data object Refresh : BriroRixAction()
    data class RollOverDialog(val showDialog: Boolean) : BriroRixAction()
    data object ChangePlanSubscription : BriroRixAction()
}
