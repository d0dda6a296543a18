/*
 * Holds a reservation's ids, its Long creation and expiration values, and credits beside separate
 * base and service-fee amounts.
 */
package com.talvelin.domain.model.movie

/**
 * No field has a default, so callers must supply all twelve.
 */
data class Reservation(
    val id: String,
    val createdAt: Long,
    val expiration: Long,
    val kind: String,
    val movieId: String,
    val showtime: String,
    val theaterId: String,
    val userId: String,
    val credits: Int,
    val baseCredits: Int,
    val serviceFeeCredits: Int,
    val isOnline: Boolean
)
