/*
 * Passes the selected plan's name, or null, from the state it was built with, not the current
 * state.
 */
package com.talvelin.app.presentation.screens.onboarding.register.brirorix

class PlanNameProvider(
    private val onNameLoaded: (String?) -> Unit,
    private val planState: BriroRixViewState
) : () -> Unit {
    override operator fun invoke() {
        onNameLoaded(planState.planSelected?.name)
    }
}
