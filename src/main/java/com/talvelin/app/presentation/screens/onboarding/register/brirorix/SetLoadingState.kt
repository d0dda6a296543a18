/*
 * A reducer that marks the screen Loading and clears internetError, leaving every other field
 * unchanged.
 */
package com.talvelin.app.presentation.screens.onboarding.register.brirorix

object SetLoadingState : (BriroRixViewState) -> BriroRixViewState {
    override fun invoke(state: BriroRixViewState): BriroRixViewState {
        return state.copy(
            status = BriroRixState.Loading,
            internetError = false
        )
    }
}
