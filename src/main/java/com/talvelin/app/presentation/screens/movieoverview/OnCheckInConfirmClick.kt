package com.talvelin.app.presentation.screens.movieoverview

/** Requests a purchase for the ticket type selected in [uiState]. */
fun OnCheckInConfirmClick(
    uiState: MovieOverviewUiState,
    viewModel: MovieOverviewViewModel,
): () -> Unit = {
    viewModel.requestPurchase(
        ticketType = uiState.ticketType,
        isOnline = uiState.isOnline ?: false
    )
}
