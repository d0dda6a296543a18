/*
 * Drives the reservation details screen by reading the reservation id and current-reservation flag
 * from navigation arguments, starting the load on creation and routing the cancellation dialog's
 * answer into the cancel coroutine. All screen state lives in one Compose MutableState that the
 * load and cancel extensions also write, each by copying the current value.
 */
package com.talvelin.app.presentation.screens.account.reservation.details

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import adapter.RepositoryAdapter
import app.barcode.ErrorReporter
import app.subscription.UserRepositoryDispatcher
import purchase.UserAccountHolder

class ReservationDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    val errorReporter: ErrorReporter,
    val cancelApi: UserAccountHolder,
    val subscriptionRepository: UserRepositoryDispatcher,
    val reservationRepository: RepositoryAdapter,
) : ViewModel() {

    val _uiState: MutableState<ReservationDetailsUIState> = mutableStateOf(
        ReservationDetailsUIState()
    )
    val reservation: String = Uri.decode(
        savedStateHandle.get<String>("reservation")
    )
    /**
     * Throws if the isCurrentReservation argument is absent; any text other than true, ignoring
     * case, gives false.
     */
    val isCurrentReservation = savedStateHandle.get<String>("isCurrentReservation")!!.toBoolean()

    fun getUiState(): ReservationDetailsUIState = _uiState.value

    fun showETicketReservationDialog() {
        _uiState.value = getUiState().copy(showETicketCancellationDialog = true)
    }

    // Confirm cancels the shown reservation; either answer closes the dialog.
    fun onETicketReservationDialog(confirm: Boolean) {
        _uiState.value = getUiState().copy(showETicketCancellationDialog = false)
        // With no reservation loaded yet, the dialog only closes and nothing is cancelled.
        val reservation = getUiState().reservation ?: return
        if (confirm) {
            // Loading is shown before the call; cancelReservation later replaces it with the
            // success or error state.
            _uiState.value = getUiState().copy(eTicketCancellation = DetailsState.DetailsLoadingState.INSTANCE)
            cancelReservation(reservation)
        }
    }
    init {
        refresh()
    }

    fun refresh() {
        getReservationById(reservation)
        _uiState.value =
            getUiState().copy(
                state = FetchState.FetchDataState.INSTANCE,
                isCurrentReservation = isCurrentReservation,
            )
    }

}
