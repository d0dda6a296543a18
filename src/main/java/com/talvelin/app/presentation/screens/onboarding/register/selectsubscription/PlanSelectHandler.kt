/*
 * Wraps a plan callback in a named function object that passes each selected plan through
 * unchanged.
 */
package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

import com.talvelin.app.presentation.models.PPlan

private class PlanSelectHandler(private val onSelect: (PPlan) -> Unit) : (PPlan) -> Unit {
    override fun invoke(plan: PPlan) {
        onSelect(plan)
    }
}
