/*
 * Records the selected seat by writing a display label, the grid index pair and the seat name into
 * one state copy.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

import com.talvelin.domain.model.movie.Seat

class SeatLabelUpdater(
    private val viewModel: SelectSeatingViewModel
): (Seat, Pair<Int, Int>) -> Unit {
    override fun invoke(
        seat: Seat,
        index: Pair<Int, Int>
    ) {
        // For example, seatName "A5" with row 1 and column 5 gives the label "A5 • Row | 1 Seat
        // 5".
        viewModel.uiState.value = viewModel.currentState.copy(
            seat = "${seat.seatName} • Row | ${seat.row} Seat ${seat.column}",
            selectedSeat = index,
            seatName = seat.seatName
        )
    }
}
