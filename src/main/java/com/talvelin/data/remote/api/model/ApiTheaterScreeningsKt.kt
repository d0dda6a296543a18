/*
 * Maps a decoded ApiTheaterScreenings to the domain TheaterScreenings, dropping the id and passing
 * disabledQualifiers to each screening's conversion.
 */
@file:JvmName("ApiTheaterScreeningsKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.TheaterScreenings

@Keep
fun ApiTheaterScreenings.toDomain(
    disabledQualifiers: List<String>?,
) = TheaterScreenings(
    theaterInfo = theaterInfo.toDomain(),
    distance = distance,
    screenings = screenings.map { it.toDomain(disabledQualifiers) }
)
