/*
 * Holds a check-in with its reservation, theater, location and image, and converts it into a
 * domain StandardReservation.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.StandardReservation

@Keep
data class ApiStandardCheckIn(
    val landscapeUrl: String,
    val latitude: Double,
    val longitude: Double,
    val reservation: ApiReservation,
    val showtime: String,
    val status: String,
    val theater: String,
    val title: String,
    val postalCode: String,
) {
    fun toDomain() = StandardReservation(
        landscapeUrl = landscapeUrl,
        latitude = latitude,
        longitude = longitude,
        reservation = reservation.toDomain(),
        status = status,
        showtime = showtime,
        theater = theater,
        title = title,
        postalCode = postalCode
    )
}
