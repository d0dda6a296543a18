/*
 * Converts a domain Reservation into PReservation, copying every field except kind, which goes
 * through its own toPresentation mapping.
 */
@file:JvmName("PReservationKt")

package com.talvelin.app.presentation.models

import com.talvelin.domain.model.Reservation

fun Reservation.toPresentation(): PReservation =
    PReservation(
        id = this.id,
        createdAt = this.createdAt,
        expiration = this.expiration,
        kind = this.kind.toPresentation(),
        movieId = this.movieId,
        showtime = this.showtime,
        theaterId = this.theaterId,
        userId = this.userId
    )
