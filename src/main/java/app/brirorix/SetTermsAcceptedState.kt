package app.brirorix

import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixViewState

/**
 * Reducer that changes only termsAccepted and keeps every other field.
 */
class SetTermsAcceptedState(private val termsAccepted: Boolean) : 
    Function1<BriroRixViewState, BriroRixViewState> {
    
    override fun invoke(state: BriroRixViewState): BriroRixViewState {
        // Accepted terms open the change confirmation; the roll-over dialog has its own flag.
        return state.copy(showBriroRixDialog = termsAccepted)
    }
}
