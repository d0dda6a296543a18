package movieoverview.flows

import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel

/**
 * Flow configuration for DevCycle card image URL feature flag.
 */
class DevCycleCardImageUrlLoader(
    private val viewModel: MovieOverviewViewModel
) {
    suspend fun configure() {
        // Suspends the caller until the flow completes, and the latest emitted url replaces
        // securedCardImageUrl.
        viewModel.seatRepository.get().collect { url ->
            viewModel._uiState.value = viewModel.currentUiState().copy(securedCardImageUrl = url)
        }
    }
}
