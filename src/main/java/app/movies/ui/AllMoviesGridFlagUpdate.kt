/*
 * Reducer returning a copy of the movies view state with only the all-movies grid flag replaced.
 */
package app.movies.ui

import com.talvelin.app.presentation.screens.movies.MoviesViewState

internal class AllMoviesGridFlagUpdate(
    private val itemGridEnabled: Boolean,
) : (MoviesViewState) -> MoviesViewState {
    override fun invoke(oldState: MoviesViewState): MoviesViewState =
        oldState.copy(isAllMoviesGridEnabled = itemGridEnabled)
}
