/*
 * Only when the seat is non-null and marked available does it call onSelect and then onConfirm
 * with that seat; otherwise it does nothing.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

import com.talvelin.domain.model.movie.Seat

class SeatAvailabilityHandler(
    private val seat: Seat?,
    private val onSelect: (Seat) -> Unit,
    private val onConfirm: (Seat) -> Unit
): () -> Unit {
    override fun invoke() {
        if (seat?.isAvailable == true) {
            onSelect(seat)
            onConfirm(seat)
        }
    }
}
