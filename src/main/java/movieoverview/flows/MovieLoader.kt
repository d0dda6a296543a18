/*
 * Fetches one movie by id and stores its presentation form, with its run time split into hours and
 * minutes.
 */
package movieoverview.flows

import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel
import com.talvelin.domain.model.MovieInfo

class MovieLoader(
    private val viewModel: MovieOverviewViewModel,
    private val movieId: String
) {
    suspend fun load() {
        // A thrown error, including a failed cast, or a null result leaves the state unchanged.
        runCatching {
            viewModel.movieRepository.dispatch(movieId) as MovieInfo?
        }.getOrNull()?.let { domainMovie ->
            domainMovie.toPresentation()?.let { movie ->
                viewModel.uiState = viewModel.uiState.copy(
                    movie = movie,
                    runTimeMins = movie.runTime.mod(60),
                    runTimeHours = movie.runTime / 60
                )
            }
        }
    }
}
