/*
 * Grid item for one reservation, drawn as a ticket poster button that receives the caller's click
 * handler unchanged.
 */
package com.talvelin.app.presentation.screens.account.reservation

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.talvelin.app.presentation.models.PTicketReservation

@Composable
fun LazyGridItemScope.ReservationItemContent(
    onClick: (PTicketReservation) -> Unit,
    reservation: PTicketReservation,
) {
    TicketPosterButton(onClickReservation = onClick, ticket = reservation)
}
