/*
 * Copies each URL from the seat repository's execute flow into the UI state's card image URL.
 */
package movieoverview.flows

import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Flow configuration for DevCycle card image URL feature flag.
 */
class DevCycleCardImageUrlLoader(
    private val viewModel: MovieOverviewViewModel
) {
    suspend fun configure() {
        (viewModel.seatRepository.execute() as Flow<String>).collect { url ->
            viewModel.uiState = viewModel.uiState.copy(cardImageUrl = url)
        }
    }
}
