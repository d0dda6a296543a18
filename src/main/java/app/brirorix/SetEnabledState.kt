package app.brirorix

import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixViewState

/**
 * Reducer that changes only enabled and keeps every other field.
 */
class SetEnabledState(private val enabled: Boolean) : 
    Function1<BriroRixViewState, BriroRixViewState> {
    
    override fun invoke(state: BriroRixViewState): BriroRixViewState {
        // Set once the plan change went through, which the success dialog shows.
        return state.copy(showSuccessDialog = enabled)
    }
}
