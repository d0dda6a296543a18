/*
 * Reads the reservation and movie identifiers and two flags from the navigation arguments, then
 * fills one Compose state object for the screen. The init block starts separate coroutines in
 * viewModelScope, and each one writes its own fields into uiState by copy. Two settings flows are
 * combined so that both standard messages update together. The public methods toggle dialog flags,
 * launch a cancellation, retry the card fetch and log a view event.
 */
package com.talvelin.app.presentation.screens.checkin.pendingPurchase

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.barcode.BraveMexService.BraveMexHelper
import app.checkin.cancel.cancelReservation as cancelStandardReservation
import app.reservation.ReservationHolder
import app.subscription.GetUserAccount
import app.subscription.MovieRepositoryDispatcher
import app.subscription.SettingsFlagUseCase
import app.subscription.SettingsHolder
import app.subscription.SettingsHolder2
import card.CardGateway
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import purchase.UserAccountHolder

class PendingPurchaseViewModel(
    savedStateHandle: SavedStateHandle,
    val checkInRepository: UserAccountHolder, val purchaseUseCase: MovieRepositoryDispatcher,
    val cardRepository: ErrorReporter,
    val analyticsTracker: ReservationHolder,
    val reservationSource: SettingsHolder,
    val standardMessageSource: SettingsHolder2,
    val expirationSource: SettingsFlagUseCase, val navigator: CardGateway,
    val theaterSource: GetUserAccount,
) : ViewModel() {
    /**
     * The cast throws if the argument is missing. Uri.decode undoes percent-encoding, so "a%20b"
     * becomes "a b".
     */
    val reservationId = Uri.decode(savedStateHandle.get<String>("reservationId")as String)
    val movieId = Uri.decode(savedStateHandle.get<String>("movieId") as String)
    /**
     * toBoolean returns true only for "true" in any letter case, so "1" gives false. A missing
     * argument throws here.
     */
    val isGeoRestricted = savedStateHandle.get<String>("isGeoRestricted")!!.toBoolean()
    val isOnline = savedStateHandle.get<String>("isOnline")!!.toBoolean()

    /**
     * Each writer copies the current value, so fields that other coroutines have already set are
     * kept.
     */
    val uiState = mutableStateOf(PendingPurchaseUIState())

    init {
        viewModelScope.launch { ReservationByIdCoroutine(this@PendingPurchaseViewModel, reservationId).invokeSuspend() }
        viewModelScope.launch { FetchMovieCoroutine(this@PendingPurchaseViewModel).invokeSuspend() }

        viewModelScope.launch {
            // A kind of 0 selects one getter, and any other kind selects the other.
            val reservationFlow = when(this@PendingPurchaseViewModel.reservationSource.kind ==0){
                true -> reservationSource.settingsPropertiesRepository.getStringSettingV()
               else -> reservationSource.settingsPropertiesRepository.getStringSettingM2()
            }
            // The chosen value is stored through toString, so the online message field is text
            // whichever getter runs.
            val standardMessageFlow = when(standardMessageSource.kind  == 0){
                true -> standardMessageSource.settingsPropertiesRepository.getStringSettingS2()
                else -> standardMessageSource.settingsPropertiesRepository.getIntegerSettingJ()
            }
            // combine emits only after both flows have produced a value. After that it emits again
            // on each new value from either flow, paired with the other flow's latest value.
            reservationFlow.combine(standardMessageFlow,
                transform = { token, standardMessage -> token to standardMessage })
                .collect { (standardMessageTheaterInPerson, standardMessageTheaterOnline) ->
                    uiState.value = uiState.value.copy(
                        standardMessageTheaterInPerson = standardMessageTheaterInPerson,
                        standardMessageTheaterOnline = standardMessageTheaterOnline.toString()
                    )
                }
        }

        viewModelScope.launch { DevCycleCardDisplayCoroutine(this@PendingPurchaseViewModel).invokeSuspend() }
        viewModelScope.launch { UserAccountCoroutine(this@PendingPurchaseViewModel).invokeSuspend() }


    }

    // Gives the reservation up; the backend returns its credits
    fun cancelReservation() {
        // The call runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch { cancelStandardReservation() }
    }

    fun showCancelDialog(show: Boolean) {
        uiState.value = uiState.value.copy(cancel = show)
    }

    fun showExpiredDialog(show: Boolean) {
        uiState.value = uiState.value.copy(dialogExpiredShow = show)
    }

    // Fetches the virtual card again after a failed load
    fun onRetry() {
        viewModelScope.launch { FetchVirtualCardCoroutine(this@PendingPurchaseViewModel).invokeSuspend() }
    }

    /**
     * Logs on the calling thread with the reservation id included in the message.
     */
    fun logEvent() {
        BraveMexHelper.log("PENDING_PURCHASE", "Reservation $reservationId shown")
    }
}
