package movieoverview.flows

import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel

class MovieLoader(
    private val viewModel: MovieOverviewViewModel,
    private val movieId: String
) {
    suspend fun load() {
        // A thrown fetch or a null toPresentation result leaves the state unchanged. The runtime
        // splits into hours and minutes: 135 gives 2 and 15.
        runCatching {
            viewModel.movieRepository.getMovieInfo(movieId)
        }.getOrNull()?.let { domainMovie ->
            domainMovie.toPresentation()?.let { movie ->
                viewModel._uiState.value = viewModel.currentUiState().copy(
                    movieInfo = movie,
                    movieRuntimeMinutes = movie.runTime.mod(60),
                    movieRuntimeHours = movie.runTime / 60
                )
            }
        }
    }
}
