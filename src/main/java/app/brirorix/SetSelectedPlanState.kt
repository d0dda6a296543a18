package app.brirorix

import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixState

/**
 * Reducer for a new plan choice; the choice also resets any shown error.
 */
class SetSelectedPlanState(private val plan: PPlan) : 
    Function1<BriroRixState, BriroRixState> {
    
    override fun invoke(state: BriroRixState): BriroRixState {
        // Selecting any plan, even the same one again, sets showError to false.
        return state.copy(selectedPlan = plan, showError = false)
    }
}
