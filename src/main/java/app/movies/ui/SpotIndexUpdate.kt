/*
 * State reducer returning a copy of MoviesViewState whose pager scroll interval is set to the
 * given value.
 */
package app.movies.ui

import com.talvelin.app.presentation.screens.movies.MoviesViewState

internal class SpotIndexUpdate(private val spotIndex: Int) : (MoviesViewState) -> MoviesViewState {
    override fun invoke(state: MoviesViewState): MoviesViewState {
        return state.copy(pagerScrollIntervalInSecs = spotIndex)
    }
}
