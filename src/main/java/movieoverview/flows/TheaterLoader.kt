/*
 * Fetches one theater by id and stores its presentation form in the UI state.
 */
package movieoverview.flows

import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel

class TheaterLoader(
    private val viewModel: MovieOverviewViewModel,
    private val theaterId: String
) {
    suspend fun load() {
        // On failure the exception is dropped and the theater already in the state stays in place.
        runCatching {
            viewModel.ticketRepository.theaterRepository.getTheaterInfo(theaterId)
        }.onSuccess { theaterDomain ->
            viewModel.uiState = viewModel.uiState.copy(theater = theaterDomain.toPresentation())
        }
    }
}
