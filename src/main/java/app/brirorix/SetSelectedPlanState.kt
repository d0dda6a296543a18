package app.brirorix

import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixViewState

/**
 * Reducer for a new plan choice; the choice also resets any shown error.
 */
class SetSelectedPlanState(private val plan: PPlan?) : 
    Function1<BriroRixViewState, BriroRixViewState> {
    
    override fun invoke(state: BriroRixViewState): BriroRixViewState {
        // Selecting any plan, even the same one again, clears the error flag.
        return state.copy(planSelected = plan, internetError = false)
    }
}
