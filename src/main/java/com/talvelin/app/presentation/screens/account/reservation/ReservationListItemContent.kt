/*
 * Builds the grid item content for one reservation in list layout: a full-width ReservationItem
 * that gets the shared padding and uses the click callback as its details handler.
 */
package com.talvelin.app.presentation.screens.account.reservation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talvelin.app.presentation.models.PTicketReservation

/**
 * The reservation and callback are captured when the lambda is built, and the lambda runs when the
 * grid composes the item.
 */
fun ReservationListItemContent(
    reservation: PTicketReservation,
    paddingValues: PaddingValues,
    onReservationClick: (PTicketReservation) -> Unit
): @Composable LazyGridItemScope.() -> Unit = {
    ReservationItem(
        modifier = Modifier.fillMaxWidth(),
        reservation = reservation,
        innerPadding = paddingValues,
        onReservationDetails = onReservationClick
    )
}
