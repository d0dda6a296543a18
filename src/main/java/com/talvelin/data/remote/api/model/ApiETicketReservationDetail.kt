/*
 * Holds reservation metadata from the API and copies its eight fields into the domain
 * ETicketReservationDetail.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.ETicketReservationDetail

@Keep
data class ApiETicketReservationDetail(
    val id: String,
    val createdAt: Long,
    val expiration: Long,
    val kind: String,
    val movieId: String,
    val showtime: String,
    val theaterId: String,
    val userId: String
) {
    fun toDomain(): ETicketReservationDetail {
        // The arguments are positional, so their order must match the domain constructor. Several
        // are adjacent Strings or Longs, so a swap would still compile.
        return ETicketReservationDetail(
            id,
            createdAt,
            expiration,
            kind,
            movieId,
            showtime,
            theaterId,
            userId
        )
    }
}
