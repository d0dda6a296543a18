/*
 * Applies each value of the favorites use case's boolean flow as the featured-movies flag and
 * reloads movie data whenever the value is true.
 */
package app.movies.ui

import com.talvelin.app.presentation.screens.movies.GetMoviesDataCoroutine
import com.talvelin.app.presentation.screens.movies.MoviesViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CollectFeaturedMoviesFlagJob(
    private val viewModel: MoviesViewModel
) {

    internal suspend fun run() {
        (viewModel.favoritesUseCase.execute() as Flow<Boolean>).collect(FeaturedMoviesFlagCollector(viewModel))
    }

    private class FeaturedMoviesFlagCollector(
        private val viewModel: MoviesViewModel
    ) : FlowCollector<Boolean> {

        override suspend fun emit(pushEnabled: Boolean) {
            // State is updated first so the reload runs with the flag set; a false value only
            // clears the flag and loads nothing.
            viewModel.updateState(FeaturedMoviesFlagUpdate(pushEnabled))
            // The featured movies load with the others: a flag that turns on after them loads them again.
            if (pushEnabled) GetMoviesDataCoroutine(viewModel).run()
        }
    }
}
