/*
 * Holds every value the reservation details screen reads; the view model replaces it whole through
 * copy, so each update keeps the fields it does not name.
 */
package com.talvelin.app.presentation.screens.account.reservation.details

import com.talvelin.app.presentation.models.PTicketReservation
import app.ui.SnackbarMessage
import app.base.UiState

/**
 * The defaults describe a screen before any load: idle fetch, no reservation, no flags raised.
 */
data class ReservationDetailsUIState(
    val state: FetchState = FetchState.FetchIdleState.INSTANCE,
    val internetError: Boolean = false,
    val isServerError: Boolean = false,
    val errorMessage: SnackbarMessage? = null,
    val isCancelReservation: Boolean = false,
    val isCurrentReservation: Boolean = false,
    val reservation: PTicketReservation? = null,
    val loading: Boolean = false,
    val showETicketCancellationDialog: Boolean = false,
    val eTicketCancellation: DetailsState = DetailsState.DetailsInitialState.INSTANCE,
) : UiState
