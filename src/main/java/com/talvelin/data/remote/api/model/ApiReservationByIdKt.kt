/*
 * Maps ApiReservationById to the domain ReservationById by passing all 21 fields under the same
 * names, with no type changes or defaults, so a null qualifiers stays null. JvmName gives Java
 * callers ApiReservationByIdKt as the class name instead of one derived from the file name.
 */
@file:JvmName("ApiReservationByIdKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.ReservationById

@Keep
fun ApiReservationById.toDomain(): ReservationById {
    // Because the arguments are named, dateTime can sit among the credit fields without shifting
    // any value into the wrong parameter.
    return ReservationById(
        id = id,
        createdAt = createdAt,
        expiration = expiration,
        kind = kind,
        movieId = movieId,
        movieTitle = movieTitle,
        landscapeUrl= landscapeUrl,
        showTime = showTime,
        credits = credits,
        dateTime = dateTime,
        baseCredits = baseCredits,
        serviceFeeCredits = serviceFeeCredits,
        isOnline= isOnline,
        theaterId = theaterId,
        theaterName = theaterName,
        city = city,
        state= state,
        postalCode = postalCode,
        providerTheaterId = providerTheaterId,
        format= format,
        qualifiers= qualifiers
    )
}
