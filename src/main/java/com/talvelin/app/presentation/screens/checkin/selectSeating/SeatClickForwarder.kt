/*
 * Passes each seat it receives straight to the wrapped click callback.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

import com.talvelin.domain.model.movie.Seat

class SeatClickForwarder(private val onClick: (Seat) -> Unit): (Seat) -> Unit {
    override fun invoke(seat: Seat) {
        onClick(seat)
    }
}
