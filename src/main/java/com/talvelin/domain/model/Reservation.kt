/*
 * Holds one reservation: Long timestamps, a typed TicketType kind, and ids linking movie, theater
 * and user.
 */
package com.talvelin.domain.model

import com.talvelin.domain.model.movie.TicketType

data class Reservation(
    val id: String,
    val createdAt: Long,
    val expiration: Long,
    val kind: TicketType,
    val movieId: String,
    val showtime: String,
    val theaterId: String,
    val userId: String
)
