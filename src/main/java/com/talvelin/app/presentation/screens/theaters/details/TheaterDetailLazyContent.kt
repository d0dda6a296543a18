/*
 * Builds the items of the theater details list in a fixed order: the e-ticket card, a spacer, then
 * either one row per screening entry or a single status item, and finally an optional location
 * banner. The middle branch depends on whether screeningsByTheaters is present and whether the
 * screen state is DataState. Callbacks pass through unchanged, with onRetry becoming the status
 * item's onRefresh and onStatusUpdate its onUpdateStatus.
 */
package com.talvelin.app.presentation.screens.theaters.details

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import app.moviedetails.ui.MovieDetailsItemContent
import app.moviedetails.ui.TheaterDetailsComposables.moviesHeaderContent
import app.moviedetails.ui.TheaterDetailsComposables.spacerContent
import app.location.error.ErrorState
import com.talvelin.app.presentation.models.PMovieDetails
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTheaterInfo
import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailsState as TheaterDetailState
import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailUIState

/** [boxScope] is the Box enclosing the list, used to align the location banner. */
fun LazyListScope.TheaterDetailLazyContent(
    state: TheaterDetailUIState,
    locationState: TheaterDetailState?,
    onScreeningClick: (Triple<PTheaterInfo?, PScreening, PShowTime>, PMovieDetails) -> Unit,
    onMovieClick: (PMovieDetails) -> Unit,
    listState: LazyListState,
    onRetry: () -> Unit,
    onErrorState: (TheaterDetailState) -> Unit,
    onStatusUpdate: (TheaterDetailState) -> Unit,
    onErrorAction: (ErrorState) -> Unit,
    boxScope: BoxScope,
  ) {
    item {
      ETicketInfoItem(state = state)
    }

    item { spacerContent() }

    val screenings = state.screeningsByTheaters
    if (screenings != null) {
      // A list alone is not enough: rows are shown only in DataState, and a non-null list in any
      // other state yields the status item instead.
      if (state.state == TheaterDetailState.DataState.INSTANCE) {
        item { moviesHeaderContent() }
        // One lazy item per entry; MovieDetailsItemContent returns a function that is invoked with
        // this item scope and the index to render that entry.
        items(screenings.size) { index ->
          MovieDetailsItemContent(
            screenings,
            state,
            onScreeningClick,
            onMovieClick,
          )(this, index)
        }
      } else {
        item {
          ContentSectionItem(
            state = state,
            listState = listState,
            onRefresh = onRetry,
            onErrorState = onErrorState,
            onUpdateStatus = onStatusUpdate,
            onErrorAction = onErrorAction,
          )
        }
      }
    } else {
      // Without a screenings list the state is not checked here; the fallback receives the full
      // state and lets the status view decide.
      item {
        ContentSectionFallbackItem(
          state = state,
          listState = listState,
          onRefresh = onRetry,
          onErrorState = onErrorState,
          onUpdateStatus = onStatusUpdate,
          onErrorAction = onErrorAction,
        )
      }
    }

    // Skipped when there is no location state or it is NoConnectionErrorState, so a connection
    // error adds no banner; any other state adds it as the last item.
    if (locationState != null && locationState != TheaterDetailState.NoConnectionErrorState.INSTANCE) {
      item { LocationBannerItem(boxScope = boxScope, locationState = locationState) }
    }
  }
