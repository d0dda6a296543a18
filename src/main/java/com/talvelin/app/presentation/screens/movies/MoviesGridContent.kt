/*
 * Fills the movies screen's lazy grid in a fixed order: a payment banner only while the
 * subscription is past due, then the header cell from MoviesContentItem, then, if the all-movies
 * grid is enabled, one cell per movie from MoviesListItems. The banner and the header use
 * maxLineSpan, so each spans every column of its row.
 */
package com.talvelin.app.presentation.screens.movies

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Color
import com.talvelin.app.presentation.models.PSubscriptionStatus
import com.talvelin.app.presentation.models.home.PAd
import com.talvelin.app.presentation.models.home.PPreshow

internal class MoviesGridContent(
    private val state: MoviesViewState,
    private val onBannerAction: () -> Unit,
    private val onBannerDismiss: () -> Unit,
    private val titleColors: SnapshotStateMap<String, Color>,
    private val pagerState: PagerState,
    private val onAdClick: (PAd) -> Unit,
    private val onPreshowClick: (PPreshow) -> Unit,
    private val onMovieClick: (String) -> Unit,
    private val onLocationClick: (String) -> Unit,
) : Function1<LazyGridScope, Unit> {
    override fun invoke(grid: LazyGridScope) {
        // The status is set by SubscriptionStateUpdate after the subscription loads, and the
        // banner's action and dismiss callbacks go to ActionRowContent.
        if (state.subscriptionStatus ==
            PSubscriptionStatus.PAST_DUE
        ) {
            grid.item(
                span = { GridItemSpan(maxLineSpan) },
                content = ActionRowContent(onBannerAction, onBannerDismiss),
            )
        }

        grid.item(
            span = { GridItemSpan(maxLineSpan) },
            content =
                MoviesContentItem(
                    titleColors = titleColors,
                    state = state,
                    pagerState = pagerState,
                    onAdClick = onAdClick,
                    onPreshowClick = onPreshowClick,
                    onMovieClick = onMovieClick,
                    onLocationClick = onLocationClick,
                ),
        )

        if (state.isAllMoviesGridEnabled) {
            // The item count is state.movies.size, and each index is rendered by MovieGridItem.
            grid.items(state.movies.size, itemContent = MoviesListItems(onMovieClick, state))
        }
    }
}
