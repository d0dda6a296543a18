package com.talvelin.app.presentation.screens.onboarding.register.brirorix

// Puts the screen into its loading state and clears a no-connection error left by an earlier try.
object ClearErrorUpdater : (BriroRixViewState) -> BriroRixViewState {
    /**
     * Applied by the change-plan action right before its mutation is launched.
     */
    override operator fun invoke(currentState: BriroRixViewState): BriroRixViewState {
        return currentState.copy(status = BriroRixState.Loading, internetError = false)
    }
}
