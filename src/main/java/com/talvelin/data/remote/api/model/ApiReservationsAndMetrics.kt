/*
 * Pairs the API's reservation list with its metrics and maps both into the domain
 * ReservationsAndMetrics, converting the reservations one by one in list order.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.ReservationsAndMetrics

@Keep
data class ApiReservationsAndMetrics(
    val reservations: List<ApiTicketReservation>,
    val metrics: ApiReservationMetrics
) {
    fun toDomain(): ReservationsAndMetrics = ReservationsAndMetrics(
        reservations = reservations.map { it.toDomain() },
        metrics = metrics.toDomain()
    )
}
