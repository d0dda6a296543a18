/*
 * Grid item that hands the reservation state, the details click handler and the padding to
 * ReservationContent.
 */
package com.talvelin.app.presentation.screens.account.reservation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.talvelin.app.presentation.models.PTicketReservation

/**
 * listState holds padding, not a list state, and becomes innerPadding; onClick becomes
 * onReservationDetails.
 */
@Composable
fun LazyGridItemScope.ReservationListContent(
    state: ReservationUIState,
    onClick: (PTicketReservation) -> Unit,
    listState: PaddingValues,
) {
    ReservationContent(
        uiState = state,
        onReservationDetails = onClick,
        innerPadding = listState
    )
}
