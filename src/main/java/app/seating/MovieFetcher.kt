/*
 * Loads one movie by id from the view model's fallback repository and, when a movie comes back,
 * stores its presentation form in the seating UI state.
 */
package app.seating

import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.checkin.selectSeating.SelectSeatingViewModel
import com.talvelin.domain.model.MovieInfo

/** Fetches the selected movie and updates state; failures are ignored. */
class MovieFetcher(private val viewModel: SelectSeatingViewModel, private val movieId: String) {
    suspend fun fetch() {
        // A thrown error and a null result both leave the UI state unchanged.
        runCatching { viewModel.movieRepositoryFallback.dispatch(movieId) as MovieInfo? }
            .onSuccess { info ->
                info?.toPresentation()?.let { m ->
                    viewModel.uiState.value = viewModel.uiState.value.copy(movie = m)
                }
            }
    }
}
