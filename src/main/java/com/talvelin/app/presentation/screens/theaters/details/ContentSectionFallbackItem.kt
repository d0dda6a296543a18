/*
 * Renders the status-driven section as a single lazy list item by handing every argument unchanged
 * to TheaterDetailStatusContent; TheaterDetailLazyContent places it when the UI state holds no
 * screenings list.
 */
package com.talvelin.app.presentation.screens.theaters.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.location.error.ErrorState

/**
 * Variant of [ContentSectionItem] used when `screeningsByTheaters` is null.
 */
@Composable
fun LazyItemScope.ContentSectionFallbackItem(
  state: TheaterDetailUIState,
  listState: LazyListState,
  onRefresh: () -> Unit,
  onErrorState: (TheaterDetailsState) -> Unit,
  onUpdateStatus: (TheaterDetailsState) -> Unit,
  onErrorAction: (ErrorState) -> Unit,
) {
  // The call matches ContentSectionItem's exactly, so both branches in TheaterDetailLazyContent
  // show the same status view and nothing is wrapped here.
  TheaterDetailStatusContent(
    state = state,
    listState = listState,
    onRefresh = onRefresh,
    onErrorState = onErrorState,
    onUpdateStatus = onUpdateStatus,
    onErrorAction = onErrorAction,
  )
}
