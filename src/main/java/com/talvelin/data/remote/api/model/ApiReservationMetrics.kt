/*
 * Wraps the savings metrics received from the API and converts them into the domain
 * ReservationMetrics.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.ReservationMetrics

@Keep
data class ApiReservationMetrics(
    val savings: ApiSavingMetrics
) {
    fun toDomain(): ReservationMetrics = ReservationMetrics(savings.toDomain())
}
