/*
 * Adds one lazy-list item per theater in the view state. Each item is drawn by TheaterItemContent,
 * which gets the click callback and location.
 */
package com.talvelin.app.presentation.screens.movies

import androidx.compose.foundation.lazy.LazyListScope
import com.talvelin.domain.model.location.LocationInfo

import app.movies.ui.IndexedTheaterMapper
import app.movies.ui.NullTheaterMapper
import app.movies.ui.TheaterItemContent

internal class TheaterRowBuilder(
    private val viewState: MoviesViewState,
    private val onTheaterClick: (String) -> Unit,
    private val location: LocationInfo,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val theaters = viewState.theaters
        val itemContent = TheaterItemContent(theaters, onTheaterClick, location)
        // A null key leaves Compose to key items by position; the third argument is the
        // content-type function.
        lazyListScope.items(theaters.size, null, IndexedTheaterMapper(theaters, NullTheaterMapper)) { index -> itemContent(this, index) }
    }
}
