package app.brirorix

import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixState

/**
 * Reducer that changes only termsAccepted and keeps every other field.
 */
class SetTermsAcceptedState(private val termsAccepted: Boolean) : 
    Function1<BriroRixState, BriroRixState> {
    
    override fun invoke(state: BriroRixState): BriroRixState {
        return state.copy(termsAccepted = termsAccepted)
    }
}
