/*
 * Converts the API seat identifier into the domain SeatId, copying every field.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.SeatId

@Keep
data class ApiSeatId(
    val column: Int,
    val id: String,
    val providerId: String,
    val providerTheaterId: String,
    val row: Int,
) {
    fun toDomain(): SeatId {
        // Passed by position, matching SeatId's parameter order.
        return SeatId(
            column, id, providerId, providerTheaterId, row
        )
    }
}
