/*
 * Forwards each SeatingState to the view model's updateSeatingState.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

class SeatingStatusUpdater(
    private val viewModel: SelectSeatingViewModel
): (SeatingState) -> Unit {
    override fun invoke(state: SeatingState) {
        viewModel.updateSeatingState(state)
    }
}
