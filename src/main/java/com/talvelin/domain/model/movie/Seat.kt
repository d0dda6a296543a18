/*
 * One seat's grid row and column, area, availability, name and type, plus its SeatId.
 */
package com.talvelin.domain.model.movie

data class Seat(
    val areaCategoryCode: String,
    val areaNumber: Int,
    val column: Int,
    val isAvailable: Boolean,
    val row: Int,
    val seatId: SeatId,
    val seatName: String,
    val type: String
)
