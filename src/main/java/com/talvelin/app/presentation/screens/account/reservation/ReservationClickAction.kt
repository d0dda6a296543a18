/*
 * Binds a reservation to a handler, giving a no-argument callback that hands over that
 * reservation.
 */
package com.talvelin.app.presentation.screens.account.reservation

import com.talvelin.app.presentation.models.PTicketReservation

class ReservationClickAction(
    val reservation: PTicketReservation,
    val onClick: (PTicketReservation) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClick(reservation)
    }
}
