/*
 * Fills a LazyListScope with the movie detail page's items, built from a MovieDetailUIState. A
 * header always comes first, followed by an optional banner and optional tabs. Tab 0 then shows
 * screenings, an empty-list header or a status view; any other tab shows movie info. The callbacks
 * are passed on to the item composables, and some item bodies also call onActionClick and
 * onFilterSelected themselves.
 */
package com.talvelin.app.presentation.screens.movies.details

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTheaterScreenings
import app.location.error.ErrorState
import app.location.error.NoConnectionError
import app.location.error.PermissionError
import androidx.compose.ui.res.stringResource
import app.location.error.ErrorIndicator
import com.talvelin.app.R
import app.theater.TheaterScreenings

/**
 * Implementing Function1<LazyListScope, Unit> lets an instance stand wherever a LazyListScope.()
 * -> Unit content lambda is expected.
 */
class MovieDetailsContent(
    val showSubscriptionBanner: Boolean,
    val state: MovieDetailUIState,
    val scrollState: PaddingValues,
    val onSearchChange: (String) -> Unit,
    val onDateSelected: (Int) -> Unit,
    val onActionClick: (ErrorState) -> Unit,
    val onFilterSelected: (MovieDetailState) -> Unit,
    val onRetry: () -> Unit,
    val onScreeningSelected: (Triple<PTheaterScreenings, PScreening, PShowTime>) -> Unit,
    val onOpenSettingsClick: () -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item { MovieDetailHeaderItem(state)(this) }
        // The banner needs both the flag and a Data status, so any other status hides it.
        if (showSubscriptionBanner && state.status == MovieDetailState.Data.INSTANCE) {
            lazyListScope.item { WatchForFreeItem(scrollState, onSearchChange) }
        }
        val movie = state.movie
        // Tabs are added when the movie has at least one director or a non-empty synopsis. A null
        // movie adds no tabs.
        if (movie?.directors?.isNotEmpty() == true || movie?.synopsis?.isNotEmpty() == true) {
            lazyListScope.item { TabsItem(scrollState, state, onDateSelected) }
        }
        if (state.tabSelected == 0) {
            val screenings = state.screenings
            // A non-null but empty theater list shows MovieHeaderItem and skips the status checks.
            // Null screenings fall through to the status branches.
            if (screenings != null && screenings.theatersScreenings.isEmpty()) {
                lazyListScope.item { MovieHeaderItem(state) }
            } else {
                // If the status matches none of the four values below, no content item is added
                // after the tabs.
                val status = state.status
                if (status == MovieDetailState.NoConnectionError.INSTANCE) {
                    // onActionClick and onFilterSelected run inside the item's composable body, so
                    // they fire each time this item composes, not once when the list is built.
                    lazyListScope.item {
                        onActionClick(ErrorState.Retry)
                        onFilterSelected(MovieDetailState.NoConnectionError.INSTANCE)
                        NoConnectionError(
                            modifier = Modifier.fillMaxSize().padding(scrollState),
                            onRetry = onRetry
                        )
                    }
                } else if (status == MovieDetailState.Data.INSTANCE) {
                    // Adds one item per theater, in list order. With null screenings nothing is
                    // added, even when the status is Data.
                    screenings?.theatersScreenings?.let {
                        for (i in it) {
                            lazyListScope.item { TheaterScreenings(i, onScreeningSelected, state.showDisabledScreenings) }
                        }
                    }
                } else if (status == MovieDetailState.PermissionDenied.INSTANCE) {
                    lazyListScope.item {
                        onActionClick(ErrorState.OpenSettings)
                        onFilterSelected(MovieDetailState.LocationDisabled.INSTANCE)
                        Surface(modifier = Modifier.fillMaxSize()) {
                            PermissionError(
                                modifier = Modifier.fillMaxSize().padding(scrollState),
                                onOpenSettingsAction = onOpenSettingsClick
                            )
                        }
                    }
                } else if (status == MovieDetailState.LocationDisabled.INSTANCE) {
                    lazyListScope.item {
                        onActionClick(ErrorState.ContactSupport)
                        onFilterSelected(MovieDetailState.LocationDisabled.INSTANCE)
                        ErrorIndicator(
                            modifier = Modifier.fillMaxSize().padding(scrollState),
                            title = stringResource(R.string.theaters_subtitle_error_location),
                            onRetry = onRetry
                        )
                    }
                }
            }
        } else {
            // With a null movie the item is still added but renders nothing.
            lazyListScope.item { state.movie?.let { MovieInfoDetails(it) } }
        }
    }
}
