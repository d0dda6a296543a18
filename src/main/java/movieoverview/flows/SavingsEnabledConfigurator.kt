package movieoverview.flows

import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel

class SavingsEnabledConfigurator(
    private val viewModel: MovieOverviewViewModel
) {
    suspend fun configure() {
        // Runs until the flow completes; each value overwrites canSaveMovie in the current state.
        viewModel.creditsUseCase.get().collect { canSave ->
            viewModel._uiState.value = viewModel.currentUiState().copy(canSaveMovie = canSave)
        }
    }
}
