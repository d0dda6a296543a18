package movieoverview.flows

import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel

/**
 * Flow configuration for savings message suffix.
 */
class SavingsMessageSuffixLoader(
    private val viewModel: MovieOverviewViewModel
) {
    suspend fun configure() {
        // Collection suspends until the flow completes; each suffix replaces savingsMessageSuffix
        // and keeps the other fields.
        viewModel.showtimeUseCase.getSavingsMessageSuffix().collect { suffix ->
            viewModel._uiState.value = viewModel.currentUiState().copy(savingsMessageSuffix = suffix)
        }
    }
}
