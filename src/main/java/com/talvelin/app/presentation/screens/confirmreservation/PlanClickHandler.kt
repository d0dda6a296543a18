/*
 * Click callback that ignores its argument and always reports the plan captured at construction.
 */
package com.talvelin.app.presentation.screens.confirmreservation

import com.talvelin.app.presentation.models.PPlan

internal class PlanClickHandler(
    private val onPlanSelected: (PPlan) -> Unit,
    private val plan: PPlan
) : (PPlan) -> Unit {
    override fun invoke(p1: PPlan) {
        onPlanSelected(this.plan)
    }
}
