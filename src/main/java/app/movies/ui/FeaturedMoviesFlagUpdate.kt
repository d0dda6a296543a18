/*
 * Reducer copying the movies view state with its featured-movies home-list flag set to the given
 * value.
 */
package app.movies.ui

import com.talvelin.app.presentation.screens.movies.MoviesViewState

internal class FeaturedMoviesFlagUpdate(
    private val itemGridEnabled: Boolean,
) : (MoviesViewState) -> MoviesViewState {
    override fun invoke(oldState: MoviesViewState): MoviesViewState =
        oldState.copy(isFeaturedMoviesHomeListEnabled = itemGridEnabled)
}
