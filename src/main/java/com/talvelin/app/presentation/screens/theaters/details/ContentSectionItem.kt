/*
 * Wraps TheaterDetailStatusContent as one lazy list item; TheaterDetailLazyContent uses it when
 * screenings are present but the screen state is anything other than the data state.
 */
package com.talvelin.app.presentation.screens.theaters.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.location.error.ErrorState

/**
 * Delegates to [TheaterDetailStatusContent] for the main status-driven content.
 */
@Composable
fun LazyItemScope.ContentSectionItem(
  state: TheaterDetailUIState,
  listState: LazyListState,
  onRefresh: () -> Unit,
  onErrorState: (TheaterDetailsState) -> Unit,
  onUpdateStatus: (TheaterDetailsState) -> Unit,
  onErrorAction: (ErrorState) -> Unit,
) {
  // Arguments pass straight through, so the caller decides which actions the refresh, error and
  // status callbacks reach.
  TheaterDetailStatusContent(
    state = state,
    listState = listState,
    onRefresh = onRefresh,
    onErrorState = onErrorState,
    onUpdateStatus = onUpdateStatus,
    onErrorAction = onErrorAction,
  )
}
