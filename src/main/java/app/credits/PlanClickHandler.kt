/*
 * Click callback that ignores the plan passed to it and always sends the captured plan to
 * onPlanSelected.
 */
package app.credits

import com.talvelin.app.presentation.models.PPlan

class PlanClickHandler(
    private val onPlanSelected: (PPlan) -> Unit,
    private val plan: PPlan
) : (PPlan) -> Unit {
    override fun invoke(p1: PPlan) {
        onPlanSelected(plan)
    }
}
