/*
 * State reducer returning a copy of MoviesViewState whose pager title is replaced by the given
 * string.
 */
package app.movies.ui

import com.talvelin.app.presentation.screens.movies.MoviesViewState

internal class StringStateUpdate(private val value: String) : (MoviesViewState) -> MoviesViewState {
    override fun invoke(state: MoviesViewState): MoviesViewState {
        return state.copy(pagerTitle = value)
    }
}
