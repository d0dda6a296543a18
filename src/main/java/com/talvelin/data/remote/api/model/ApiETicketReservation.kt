package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.ETicketReservation

@Keep
data class ApiETicketReservation(
    val eTicketConfirmation: ApiETicketConfirmation,
    val reservation: ApiETicketReservationDetail,
    val showtime: String,
    val status: String,
    val landscapeUrl: String,
    val latitude: Double,
    val longitude: Double,
    val postalCode: String,
    val theater: String,
    val title: String
) {
    fun toDomain(): ETicketReservation {
        return ETicketReservation(
            eTicketConfirmation = eTicketConfirmation.toDomain(),
            reservation = reservation.toDomain(),
            showtime = showtime,
            status = status,
            landscapeUrl = landscapeUrl,
            latitude = latitude,
            longitude = longitude,
            postalCode = postalCode,
            theater = theater,
            title = title
        )
    }
}
