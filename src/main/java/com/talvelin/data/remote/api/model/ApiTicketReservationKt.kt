/*
 * Converts API reservation models and reservation status values into their domain counterparts.
 */
@file:JvmName("ApiTicketReservationKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.Reservation
import com.talvelin.domain.model.ReservationStatus

@Keep
fun ApiMovieReservation.toDomain() = Reservation(
    id = id,
    createdAt = createdAt,
    expiration = expiration,
    kind = kind.toDomain(),
    movieId = movieId,
    showtime = showtime,
    theaterId = theaterId,
    userId = userId,
)

@Keep
fun ApiReservationStatus.toDomain() = when (this) {
    ApiReservationStatus.REDEEMED -> ReservationStatus.REDEEMED
    ApiReservationStatus.PENDING -> ReservationStatus.PENDING
    ApiReservationStatus.CANCELED -> ReservationStatus.CANCELED
    ApiReservationStatus.EXPIRED -> ReservationStatus.EXPIRED
    else -> ReservationStatus.UNKNOWN
}
