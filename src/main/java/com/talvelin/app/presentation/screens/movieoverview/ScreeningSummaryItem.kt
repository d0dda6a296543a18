package com.talvelin.app.presentation.screens.movieoverview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.talvelin.app.presentation.models.PMovieInfo
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import app.location.error.ErrorState

/** List item with the screening details and the ticket summary, using the default subtitle. */
fun ScreeningSummaryItem(
    movieInfo: PMovieInfo,
    screening: PScreening,
    showTime: PShowTime,
    cinemaName: String,
    address: String,
    reservation: ErrorState,
    uiState: MovieOverviewUiState,
    onToggle: (Boolean) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    MovieOverviewDetails(
        movieInfo = movieInfo,
        screening = screening,
        showTime = showTime,
        cinemaName = cinemaName,
        address = address,
        reservation = reservation,
        showSummary = true,
        uiState = uiState,
        onToggleChanged = onToggle
    )
}
