package com.talvelin.domain.model.movie

/**
 * Reservation record: movie, theater and user ids, kind, show time, Long createdAt and expiration.
 */
data class ETicketReservationDetail(
    val id: String,
    val createdAt: Long,
    val expiration: Long,
    val kind: String,
    val movieId: String,
    val showTime: String,
    val theaterId: String,
    val userId: String
)
