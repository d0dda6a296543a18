/*
 * Binds a fixed row and column to a seat callback, so that every call passes Pair(row, column)
 * along with the seat.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

import com.talvelin.domain.model.movie.Seat

class SeatIndexHandler(
    private val onSeat: (Seat, Pair<Int, Int>) -> Unit,
    private val row: Int,
    private val column: Int
): (Seat) -> Unit {
    override fun invoke(seat: Seat) {
        onSeat(seat, Pair(row, column))
    }
}
