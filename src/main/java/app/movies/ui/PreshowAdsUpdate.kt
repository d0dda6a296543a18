/*
 * Reducer that replaces the pager items with the preshows placed before the ads, dropping whatever
 * pager items the old state held.
 */
package app.movies.ui

import com.talvelin.app.presentation.models.home.PHomePagerItem
import com.talvelin.app.presentation.models.home.PPreshow
import com.talvelin.app.presentation.screens.movies.MoviesViewState

internal class PreshowAdsUpdate(
    private val pagerItems: List<PHomePagerItem>,
    private val preshows: List<PPreshow>
) : (MoviesViewState) -> MoviesViewState {
    override fun invoke(oldState: MoviesViewState): MoviesViewState =
        oldState.copy(
            pagerItems = preshows + pagerItems
        )
}
