/*
 * Adapts a plan-selected callback into a function object and forwards each plan to it unchanged.
 */
package com.talvelin.app.presentation.screens.onboarding.register.brirorix

import com.talvelin.app.presentation.models.PPlan

class PlanSelectedHandler(
    private val onPlanSelected: (PPlan) -> Unit
) : (PPlan) -> Unit {
    override operator fun invoke(plan: PPlan) {
        onPlanSelected(plan)
    }
}
