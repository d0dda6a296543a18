/*
 * A reservation click handler that does nothing with the reservation it receives.
 */
package app.reservation.viewmodel

import com.talvelin.app.presentation.models.PTicketReservation

val IgnoreReservationClick: (PTicketReservation) -> Unit = {}
