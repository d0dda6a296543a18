/*
 * Adapts MovieGridItem to the grid's indexed item lambda, passing each index with the click
 * callback and state.
 */
package com.talvelin.app.presentation.screens.movies

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal fun MoviesListItems(
    onItemClick: (String) -> Unit,
    state: MoviesViewState,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    MovieGridItem(index, onItemClick, state)
}
