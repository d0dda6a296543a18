package app.brirorix

import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixState

/**
 * Reducer that changes only enabled and keeps every other field.
 */
class SetEnabledState(private val enabled: Boolean) : 
    Function1<BriroRixState, BriroRixState> {
    
    override fun invoke(state: BriroRixState): BriroRixState {
        return state.copy(enabled = enabled)
    }
}
