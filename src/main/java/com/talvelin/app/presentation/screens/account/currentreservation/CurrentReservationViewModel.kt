/*
 * Loads the user's latest reservation for the current-reservation screen and exposes it as Compose
 * state. Construction starts a collector that reruns fetchData on every
 * reservationRepository.reservationUpdates emission, then fetches once. Each fetch sets LOADING,
 * reads the subscription and fetches ticket info unless the user is pending. The fetch then ends
 * in CONTENT or ERROR. Every write copies the current state, so fields a step does not set keep
 * their earlier values.
 */
package com.talvelin.app.presentation.screens.account.currentreservation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.domain.model.user.UserStatus
import app.base.ScreenState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reservation.ReservationRepository
import reservation.ResourceProvider
import state.CurrentReservationUiState
import subscription.SubscriptionRepository
import ticket.TicketRepository

class CurrentReservationViewModel(
    private val subscriptionRepository: SubscriptionRepository,
    private val ticketRepository: TicketRepository,
    private val reservationRepository: ReservationRepository,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    private val _uiState: MutableState<CurrentReservationUiState> =
        mutableStateOf(CurrentReservationUiState())

    init {
        // The collector runs for the ViewModel's lifetime, and each emission starts a fresh fetch.
        viewModelScope.launch(Dispatchers.IO) {
            reservationRepository.reservationUpdates.collect { fetchData() }
        }
        fetchData()
    }

    private fun updateUiState(newState: CurrentReservationUiState) {
        _uiState.value = newState
    }

    fun fetchData() {
        // LOADING is set synchronously before the coroutine starts, so the screen shows loading at
        // once.
        updateUiState(getUiState().copy(state = ScreenState.LOADING))
        viewModelScope.launch(Dispatchers.IO) {
            // An exception from either repository call becomes a failure result. A pending user
            // yields a successful null instead.
            val result = runCatching {
                val subscriptionModel = subscriptionRepository.getUserSubscription()
                // users with a pending status skip the ticket fetch
                if (subscriptionModel.userStatus == UserStatus.PENDING) {
                    null
                } else {
                    ticketRepository.getTicketInfo()
                }
            }
            if (result.isSuccess) {
                val ticketInfoModel = result.getOrNull()
                withContext(Dispatchers.Main) {
                    // A null ticketInfoModel (pending user) or a null lastReservation gives
                    // CONTENT with reservation set to null.
                    val presentationReservation =
                        ticketInfoModel?.lastReservation?.toPresentation()
                    val reservationId = ticketInfoModel?.lastReservation?.reservation?.id
                    _uiState.value = getUiState().copy(
                        state = ScreenState.CONTENT,
                        reservation = presentationReservation
                    )
                    // reservationId is only overwritten when non-null. If one fetch stores id 42
                    // and a later fetch finds none, 42 remains.
                    if (reservationId != null) {
                        _uiState.value = getUiState().copy(reservationId = reservationId)
                    }
                }
            }
            if (result.isFailure) {
                // On failure only the state changes to ERROR, so the reservation and id from an
                // earlier fetch stay in place.
                updateUiState(getUiState().copy(state = ScreenState.ERROR))
            }
        }
    }

    /**
     * Reading the value of the Compose MutableState lets a composable that calls this recompose on
     * each update.
     */
    fun getUiState(): CurrentReservationUiState = _uiState.value

}
