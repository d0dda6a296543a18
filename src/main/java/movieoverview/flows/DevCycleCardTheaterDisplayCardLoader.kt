package movieoverview.flows

import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel

/**
 * Flow configuration for DevCycleCardTheaterDisplayCard feature flag.
 */
class DevCycleCardTheaterDisplayCardLoader(
    private val viewModel: MovieOverviewViewModel
) {
    suspend fun configure() {
        // Suspends until the flow ends; each emission sets showCardOnTheater, so the last value
        // wins.
        viewModel.purchaseUseCase.get().collect { enabled ->
            viewModel._uiState.value = viewModel.currentUiState().copy(showCardOnTheater = enabled)
        }
    }
}
