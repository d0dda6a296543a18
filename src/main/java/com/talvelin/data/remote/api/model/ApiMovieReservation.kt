/*
 * Holds one reservation from the API, tying a user, movie, theater and showtime to a ticket kind.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep

@Keep
data class ApiMovieReservation(
    val id: String,
    val createdAt: Long,
    val expiration: Long,
    val kind: ApiTicketType,
    val movieId: String,
    val showtime: String,
    val theaterId: String,
    val userId: String,
)
