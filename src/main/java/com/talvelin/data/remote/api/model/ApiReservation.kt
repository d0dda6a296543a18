/*
 * Holds one reservation's fields as the API sends them, with times as Long values and no domain
 * mapping here.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep

@Keep
data class ApiReservation(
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
