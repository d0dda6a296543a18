/*
 * Returns a copy of the state with only loading changed, set from the constructor argument.
 */
package app.brirorix

import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixState

class SetLoadingState(private val loading: Boolean) : 
    Function1<BriroRixState, BriroRixState> {
    
    override fun invoke(state: BriroRixState): BriroRixState {
        return state.copy(loading = loading)
    }
}
