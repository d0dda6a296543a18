/*
 * Loads one ticket reservation by id on the view model's scope and writes the outcome into its UI
 * state: the reservation mapped to the presentation model on success, the internet-error flag for
 * ApiUnavailableException, or FetchErrorState for any other failure.
 */
package com.talvelin.app.presentation.screens.account.reservation.details

import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.models.toPresentation
import auth.ApiUnavailableException
import kotlinx.coroutines.launch

internal fun ReservationDetailsViewModel.getReservationById(
    reservationId: String,
) {
    viewModelScope.launch {
         runCatching {
            // A null result is not a failure; it leaves the reservation field null.
            reservationRepository.reservationRepository.getTicketReservation(reservationId)
        }.onSuccess { reservation ->
            _uiState.value =
                    getUiState().copy(reservation = reservation?.toPresentation())
        }.onFailure { e ->
            when (e) {
                is ApiUnavailableException -> {
                    _uiState.value =
                        getUiState().copy(internetError = true)
                }
                else -> {
                    _uiState.value =
                        getUiState().copy(state =FetchState.FetchErrorState.INSTANCE)
                }
            }
        }
    }
}
