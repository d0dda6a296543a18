/*
 * Builds the full-width header cell of the movies grid. The cell is a column with a top-down
 * colour gradient behind an optional theater row, an optional promotion pager, the featured movies
 * carousel with the current movie's caption, and, when the all-movies grid is off, three
 * horizontal movie rows. Each section is gated by a flag or an emptiness check on MoviesViewState,
 * and the sections always appear in that order. The pager state and the titleColors map are shared
 * by the carousel pages, the caption and the background, so all three follow the same current
 * page.
 */
package com.talvelin.app.presentation.screens.movies

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talvelin.app.R
import com.talvelin.app.presentation.models.home.PAd
import com.talvelin.app.presentation.models.home.PPreshow
import app.ui.showRatingAndRuntime
import app.theme.AppColors

/**
 * Returns the content lambda instead of drawing directly, so MoviesGridContent can pass it
 * straight to grid.item, and the callbacks are only forwarded to the sections below. Because
 * titleColors is a snapshot map, the background recomposes once a colour for the shown title is
 * stored.
 */
internal fun MoviesContentItem(
    titleColors: SnapshotStateMap<String, Color>,
    state: MoviesViewState,
    pagerState: PagerState,
    onAdClick: (PAd) -> Unit,
    onPreshowClick: (PPreshow) -> Unit,
    onMovieClick: (String) -> Unit,
    onLocationClick: (String) -> Unit,
): @Composable LazyGridItemScope.() -> Unit = {
    // The background fades from the current featured movie's title colour (or gray) downwards
    val topColor =
        titleColors[state.featuredMovies.getOrNull(pagerState.currentPage)?.title]?.copy(alpha = 0.3f)
            ?: Color.hsv(0f, 0f, 0.6f, 0.3f)

    Column(
        modifier =
            Modifier
                .background(Brush.verticalGradient(listOf(topColor, Color.Transparent)))
                .fillMaxWidth(),
    ) {
        // The divider is drawn whenever the flag is on, but the theater row below also needs a
        // location, so with a null location only the divider appears.
        if (state.isETicketTheatersHomeListEnabled) {
            Divider(
                modifier =
                    Modifier
                        .padding(vertical = 10.dp)
                        .padding(horizontal = dimensionResource(R.dimen.margin_horizontal)),
                color = AppColors.Divider,
                thickness = 1.dp,
            )
            state.location?.let {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    content = TheaterRowBuilder(state, onLocationClick, it),
                )
            }
        }

        if (state.pagerItems.isNotEmpty()) {
            HomePager(
                title = state.pagerTitle,
                items = state.pagerItems,
                onItemClicked =
                    remember(onAdClick, onPreshowClick) {
                        // Keyed on both callbacks, so the same dispatcher is reused across
                        // recompositions and rebuilt only when one of them changes.
                        PagerItemDispatch(onAdClick, onPreshowClick)
                    },
                interval = state.pagerScrollIntervalInSecs,
                modifier = Modifier.padding(top = 8.dp),
            )
        }

        if (state.isFeaturedMoviesHomeListEnabled) {
            // A 2:1 box whose 53dp side padding leaves room for neighbouring pages to show at the
            // edges.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.aspectRatio(2f).fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 53.dp, vertical = 15.dp),
                pageContent =
                    MoviesPagerContent(
                        pagerState = pagerState,
                        state = state,
                        onMovieClick = onMovieClick,
                        titleColors = titleColors,
                    ),
            )

            val featured = state.featuredMovies
            // This check is needed because on an empty list lastIndex is -1 and coerceIn(0, -1)
            // throws. With three movies and currentPage 5, the index becomes 2.
            if (featured.isNotEmpty()) {
                // The caption uses the pager's current page, kept within the list bounds, as
                // the index into featuredMovies, like the background gradient's lookup.
                val featuredIndex =
                    pagerState.currentPage.coerceIn(0, featured.lastIndex)
                val movie = featured[featuredIndex]

                Text(
                    text = movie.title,
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = AppColors.FeaturedTitle,
                    style = MaterialTheme.typography.h5,
                )
                // A missing rating is passed as an empty string.
                showRatingAndRuntime(
                    runtime = movie.runningTime,
                    rating = movie.rating.orEmpty(),
                )
            }
        }

        // These rows stand in for the movie grid: when isAllMoviesGridEnabled is true,
        // MoviesGridContent adds one grid item per movie instead.
        if (!state.isAllMoviesGridEnabled) {
            MoviesRow(stringResource(R.string.new_releases), state.newReleases, onMovieClick)
            MoviesRow(stringResource(R.string.top_box_office), state.topBoxOffice, onMovieClick)
            MoviesRow(stringResource(R.string.coming_soon), state.comingSoon, onMovieClick)
        }
    }
}
