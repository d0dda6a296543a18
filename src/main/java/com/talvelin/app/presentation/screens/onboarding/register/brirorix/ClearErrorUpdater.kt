package com.talvelin.app.presentation.screens.onboarding.register.brirorix

// Puts the screen into its loading state, leaving every other field as it is.
object ClearErrorUpdater : (BriroRixViewState) -> BriroRixViewState {
    override operator fun invoke(currentState: BriroRixViewState): BriroRixViewState {
        return currentState.copy(status = BriroRixState.Loading)
    }
}
