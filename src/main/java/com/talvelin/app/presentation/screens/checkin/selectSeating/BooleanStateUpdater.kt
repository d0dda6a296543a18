/*
 * Sets showCheckInOverview to the given Boolean by writing a copy of the view model's current
 * state back to uiState.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

class BooleanStateUpdater(
    private val viewModel: SelectSeatingViewModel
): (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        viewModel.uiState.value =
            viewModel.currentState.copy(showCheckInOverview = booleanValue)
    }
}
