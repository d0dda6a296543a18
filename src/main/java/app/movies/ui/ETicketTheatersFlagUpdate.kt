/*
 * Reducer copying the movies view state with its e-ticket theaters home-list flag set to the given
 * value.
 */
package app.movies.ui

import com.talvelin.app.presentation.screens.movies.MoviesViewState

internal class ETicketTheatersFlagUpdate(
    private val itemGridEnabled: Boolean,
) : (MoviesViewState) -> MoviesViewState {
    override fun invoke(oldState: MoviesViewState): MoviesViewState =
        oldState.copy(isETicketTheatersHomeListEnabled = itemGridEnabled)
}
