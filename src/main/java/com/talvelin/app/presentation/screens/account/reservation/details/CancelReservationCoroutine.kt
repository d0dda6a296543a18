package com.talvelin.app.presentation.screens.account.reservation.details

import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.models.PTicketReservation
import app.ui.SnackbarMessage
import app.ui.toFallbackError
import auth.ApiUnavailableException
import auth.AuthError
import kotlinx.coroutines.launch

internal fun ReservationDetailsViewModel.cancelReservation(
    reservation: PTicketReservation
) {
    viewModelScope.launch {
        // A failure in either the cancel call or the subscription reload lands in onFailure, so a
        // failed reload is reported as a failed cancellation.
        runCatching {
            val cancellation =
                cancelApi.repository.cancelStandardReservation(reservation.id)
            // The subscription is only reloaded when the cancellation came back with an id
            if (cancellation.id.isNotEmpty()) {
                subscriptionRepository.dispatch()
            }
        }.onSuccess {
            // Success is set whether or not the subscription was reloaded.
            _uiState.value =
                getUiState().copy(
                    isCancelReservation = true,
                    eTicketCancellation = DetailsState.DetailsSuccessState.INSTANCE
                )
        }.onFailure { e ->
            when (e) {
                is ApiUnavailableException -> {
                    // eTicketCancellation is left unchanged on an offline failure.
                    _uiState.value = getUiState().copy(
                        internetError = true,
                    )
                }

                else -> {
                    // A bad request is reported with its error body's message; one without a body,
                    // or any other failure, without a specific message.
                    _uiState.value =
                        getUiState().copy(
                            isServerError = true,
                            errorMessage = (e as? AuthError.BadRequestError)?.error?.toFallbackError()
                                ?: SnackbarMessage.ErrorMessage(),
                            eTicketCancellation = DetailsState.DetailsErrorState.INSTANCE,
                        )
                }
            }
        }
    }
}
