/*
 * Converts an API seat into the domain Seat, converting its nested seat id too.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.Seat

@Keep
data class ApiSeat(
    val areaCategoryCode: String,
    val areaNumber: Int,
    val column: Int,
    val isAvailable: Boolean,
    val row: Int,
    val seatId: ApiSeatId,
    val seatName: String,
    val type: String,
) {
    fun toDomain(): Seat {
        // Arguments are positional, so they must stay in the Seat constructor's order.
        return Seat(
            areaCategoryCode, areaNumber, column, isAvailable, row, seatId.toDomain(), seatName, type
        )
    }
}
