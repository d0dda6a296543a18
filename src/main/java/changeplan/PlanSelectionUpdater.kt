/*
 * Reducer that copies the state with planSelected set to the plan captured at construction, so
 * applying it twice gives the same state.
 */
package changeplan

import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixViewState

/**
 * Marks the plan the user picked on the change-plan screen.
 */
class PlanSelectionUpdater(private val plan: PPlan) : (BriroRixViewState) -> BriroRixViewState {
    override fun invoke(state: BriroRixViewState): BriroRixViewState = state.copy(planSelected = plan)
}
