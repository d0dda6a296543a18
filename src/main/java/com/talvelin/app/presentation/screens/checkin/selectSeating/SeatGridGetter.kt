/*
 * Looks up a seat in the view model's seatGrid by column and row.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

import com.talvelin.domain.model.movie.Seat

class SeatGridGetter(
    private val viewModel: SelectSeatingViewModel
): (Int, Int) -> Seat? {
    override fun invoke(
        col: Int,
        row: Int
    ): Seat? {
        // The grid is indexed row first. This throws if seatGrid is still null or if either index
        // is out of range.
        return viewModel.seatGrid!![row][col]
    }
}
