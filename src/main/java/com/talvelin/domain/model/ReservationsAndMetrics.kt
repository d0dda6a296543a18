/*
 * Pairs a reservation list with its metrics; either part may be null.
 */
package com.talvelin.domain.model

data class ReservationsAndMetrics(
    val reservations: List<TicketReservation>?,
    val metrics: ReservationMetrics?
)
