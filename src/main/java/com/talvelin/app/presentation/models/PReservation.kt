/*
 * Reservation presentation record whose createdAt and expiration are Long values and whose kind is
 * a PTicketType.
 */
package com.talvelin.app.presentation.models

data class PReservation(
    val id: String,
    val createdAt: Long,
    val expiration: Long,
    val kind: PTicketType,
    val movieId: String,
    val showtime: String,
    val theaterId: String,
    val userId: String,
)
