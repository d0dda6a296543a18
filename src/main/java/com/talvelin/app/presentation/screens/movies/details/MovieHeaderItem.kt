/*
 * Shows the state's no-showtimes title and message as one lazy-list item, passing them to
 * ScreeningDetailsText with an unmodified Modifier.
 */
package com.talvelin.app.presentation.screens.movies.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun LazyItemScope.MovieHeaderItem(state: MovieDetailUIState) {
    ScreeningDetailsText(
        modifier = Modifier,
        title = state.noShowtimesTitle,
        subtitle = state.noShowtimesMessage
    )
}
