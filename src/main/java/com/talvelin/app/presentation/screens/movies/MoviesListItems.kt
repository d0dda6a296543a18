package com.talvelin.app.presentation.screens.movies

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

/**
 * One cell of the all-movies grid. The index is the position in state.movies handed over by the
 * grid.
 */
internal class MoviesListItems(
    private val onItemClick: (String) -> Unit,
    private val state: MoviesViewState,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        items: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        movieCard(index, onItemClick, state)
    }
}
