package com.talvelin.app.presentation.screens.movies

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.talvelin.domain.model.location.LocationInfo

import app.movies.ui.IndexedTheaterMapper
import app.movies.ui.NullTheaterMapper
import app.movies.ui.TheaterItemContent

internal class TheaterRowBuilder(
    private val viewState: MoviesViewState,
    private val onTheaterClick: (String) -> Unit,
    private val location: LocationInfo?,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val theaters = viewState.theaters
        // Emits one item per theater with a null key, so rows are tracked by position. Each row
        // also gets onTheaterClick and location.
        lazyListScope.items(theaters.size, null, IndexedTheaterMapper(theaters, NullTheaterMapper.instance), composableLambdaInstance(-632812321, true, TheaterItemContent(theaters, onTheaterClick, location)))
    }
}
