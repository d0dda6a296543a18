/*
 * Looks up one reservation by id through the view model's analyticsTracker target, cast to
 * ReservationRepository, and copies its expiration into uiState.expirationTime.
 */
package com.talvelin.app.presentation.screens.checkin.pendingPurchase

import app.repository.ReservationRepository

class ReservationByIdCoroutine(
    private val viewModel: PendingPurchaseViewModel,
    private val reservationId: String,
) {
    suspend fun invokeSuspend() {
        // Failure or a null reservation leaves expirationTime unchanged.
        runCatching {
            (viewModel.analyticsTracker.target as ReservationRepository).getReservation(
                reservationId
            )
        }.getOrNull()
            ?.let { reservation ->
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    expirationTime = reservation.expiration
                )
            }
    }
}
