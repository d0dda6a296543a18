/*
 * Copies each nullable flag from the showtime use case into the theater display card switch.
 */
package movieoverview.flows

import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Flow configuration for DevCycleCardTheaterDisplayCard feature flag.
 */
class DevCycleCardTheaterDisplayCardLoader(
    private val viewModel: MovieOverviewViewModel
) {
    suspend fun configure() {
        (viewModel.showtimeUseCase.execute() as Flow<Boolean?>).collect { enabled ->
            viewModel.uiState = viewModel.uiState.copy(cardTheaterDisplayCard = enabled == true)
        }
    }
}
