/*
 * Converts a screening's seat grid, its column and row counts and seat list, to domain
 * SeatsForScreening.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.SeatsForScreening

@Keep
data class ApiSeatsForScreening(
    val columns: Int,
    val rows: Int,
    val seats: List<ApiSeat>,
) {
    fun toDomain() = SeatsForScreening(
        columns, rows, seats.map { it.toDomain() }
    )
}
