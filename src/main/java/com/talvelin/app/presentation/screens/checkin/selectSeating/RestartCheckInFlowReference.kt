/*
 * Hides the check-in overview and clears both the error state and the e-ticket message in a single
 * state copy.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

class RestartCheckInFlowReference (
    private val viewModel: SelectSeatingViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.uiState.value = viewModel.currentState.copy(
            showCheckInOverview = false,
            errorState = null, movieOverviewETicketMessage = null
        )
    }
}
