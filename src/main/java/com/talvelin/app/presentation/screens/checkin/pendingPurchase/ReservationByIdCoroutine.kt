package com.talvelin.app.presentation.screens.checkin.pendingPurchase

class ReservationByIdCoroutine(
    private val viewModel: PendingPurchaseViewModel,
    private val reservationId: String,
) {
    suspend fun invokeSuspend() {
        // A failed lookup is ignored, leaving pendingPurchaseExpiresAt at its previous value.
        runCatching {
            viewModel.analyticsTracker.api.getReservation(
                reservationId
            )
        }.getOrNull()
            ?.let { reservation ->
                viewModel.uiState.value = viewModel.getUiState().copy(
                    pendingPurchaseExpiresAt = reservation.expiration
                )
            }
    }
}
