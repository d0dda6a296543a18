/*
 * Passes each ErrorState to the view model's setErrorState.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

import app.location.error.ErrorState

class StateUpdateHandler(
    private val viewModel: SelectSeatingViewModel
): (ErrorState) -> Unit {
    override fun invoke(error: ErrorState) {
        viewModel.setErrorState(error)
    }
}
