@file:JvmName("ApiStandardCheckInKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.Reservation

/**
 * Copies each field by name, so reordering Reservation's constructor does not affect the mapping.
 */
@Keep
fun ApiReservation.toDomain(): Reservation =
    Reservation(
        id = id,
        createdAt = createdAt,
        expiration = expiration,
        kind = kind,
        movieId = movieId,
        showtime = showtime,
        theaterId = theaterId,
        userId = userId,
        credits = credits,
        baseCredits = baseCredits,
        serviceFeeCredits = serviceFeeCredits,
        isOnline = isOnline
    )
