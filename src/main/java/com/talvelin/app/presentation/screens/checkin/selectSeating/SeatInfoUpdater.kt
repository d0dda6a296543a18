/*
 * Builds a PSeatInfo from a seat's row, column, area number and area category code, and stores it
 * in the view model's seatInfo.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

import com.talvelin.app.presentation.models.PSeatInfo
import com.talvelin.domain.model.movie.Seat

class SeatInfoUpdater(
    private val viewModel: SelectSeatingViewModel
): (Seat) -> Unit {
    override fun invoke(seat: Seat) {
        val ac = seat.areaCategoryCode
        val an = seat.areaNumber
        val r = seat.seatId.row
        val c = seat.seatId.column

        // Constructor order is row, column, area number, area category code.
        val seatInfo = PSeatInfo(r, c, an, ac)

        val newState = viewModel.currentState.copy(seatInfo = seatInfo)
        viewModel.uiState.value = newState
    }
}
