/*
 * A plan-selection callback that ignores the plan it receives.
 */
package app.confirmreservation

import com.talvelin.app.presentation.models.PPlan

private object IgnorePlanSelection : (PPlan) -> Unit {
    override fun invoke(plan: PPlan) = Unit
}
