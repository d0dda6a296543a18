/*
 * Drives the reservation confirmation screen. On creation it starts three loads, and on the
 * confirm action it sends the reservation plus extra credits to the check-in use case. Navigation
 * arguments supply the reservation id, credit amounts and online flag. Screen status is written to
 * the uiState snapshot, while outcomes such as success or error snackbars go out through
 * sendEvent.
 */
package com.talvelin.app.presentation.screens.confirmreservation

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.ReservationApi
import auth.ApiUnavailableException
import auth.AuthError
import app.base.BaseViewModel
import app.reservation.ReservationHolder
import domain.checkin.AdditionalCreditsCheckIn
import com.talvelin.domain.model.movie.AdditionalCreditsInfo
import app.confirmreservation.ConfirmReservationStatus
import app.confirmreservation.ConfirmReservationUIState
import app.confirmreservation.FetchSubscriptionStatusAction
import app.confirmreservation.ReservationByIdCoroutine
import app.confirmreservation.StripeCustomerIdCoroutine
import errors.DomainErrors
import kotlinx.coroutines.launch
import app.barcode.ErrorReporter
import app.subscription.EligiblePlansFetcher
import app.subscription.UserFlowUseCase
import app.subscription.UserRepositoryDispatcher
import app.ui.SnackbarMessage
import app.ui.toDisplayError
import app.ui.toFallbackError

internal class ConfirmReservationViewModel(
    savedStateHandle: SavedStateHandle,
    private val sessionManager: ErrorReporter,
    val reservationRepository: EligiblePlansFetcher,
    val analytics: ReservationHolder,
    private val networkMonitor: ReservationApi,
    val configProvider: UserFlowUseCase,
    private val reservationUseCase: AdditionalCreditsCheckIn,
    val creditsRepository: UserRepositoryDispatcher
) : BaseViewModel<ConfirmReservationUIState, ConfirmReservationEvent, ConfirmReservationEvent2>(
    initialState = ConfirmReservationUIState(),
) {
    /**
     * Required and URL-decoded; a missing key throws at construction.
     */
    private val reservationId: String = Uri.decode(savedStateHandle.get<String>("reservationId")!!)
    /**
     * The credit arguments default to 0 and the online flag to false when the caller did not pass
     * them.
     */
    val serviceFeeCredits: Int = savedStateHandle["serviceFeeCredits"] ?: 0
    val additionalCredits: Int = savedStateHandle["additionalCredits"] ?: 0
    private val online: Boolean = savedStateHandle["isOnline"] ?: false

    val uiState = mutableStateOf(ConfirmReservationUIState())
    var lastMessage: String? = null

    /**
     * Reads the uiState snapshot that every status write in this class updates.
     */
    val currentState: ConfirmReservationUIState
        get() = uiState.value

    init {
        loadReservationData()
    }


    override fun handleAction(action: ConfirmReservationEvent) {
        when (action) {
            is ConfirmReservationEvent.ConfirmCreateReservation -> {
                // Does nothing until a reservation is loaded. The credits sent are base credits
                // plus additional credits, so 10 base and 3 additional give 13, with the fee
                // passed on its own.
                currentState.reservation?.let { reservation ->
                    createReservation(
                        credits = reservation.baseCredits.toInt() + additionalCredits,
                        creditFee = serviceFeeCredits,
                        isOnlineTicket = online
                    )
                }
            }

            else -> {}
        }
    }

    private fun createReservation(
        credits: Int,
        creditFee: Int,
        isOnlineTicket: Boolean
    ) {
        // Reads the reservation again at call time; with none it returns without launching
        // anything.
        val reservation = currentState.reservation ?: return
        // Arguments are positional, so their order must match the AdditionalCreditsInfo
        // constructor; the blank string and null fill two slots.
        val additionalCreditsInfo = AdditionalCreditsInfo(
            credits,
            creditFee,
            isOnlineTicket,
            reservation.dateTime,
            reservation.format,
            reservation.movieId,
            reservation.providerTheaterId,
            reservation.showTime,
            reservation.theaterId,
            "",
            null,
            reservation.qualifiers
        )

        viewModelScope.launch {
            runCatching {
                reservationUseCase(
                    additionalCreditsInfo,
                    reservation.id,
                    reservation.credits.toInt()
                )
            }.onSuccess { data ->
                uiState.value = currentState.copy(state = ConfirmReservationStatus.CONTENT)
                // The reservation id comes from the response, but the movie id and online flag
                // come from the loaded reservation.
                sendEvent(
                    ConfirmReservationEvent2.ReservationSuccessful(
                        data.reservation.id,
                        reservation.movieId,
                        reservation.isOnline
                    )
                )
            }.onFailure { throwable ->
                when (throwable) {
                    is DomainErrors.ServiceException -> {
                        // A service error with no attached error body sends no snackbar and leaves
                        // the status as it was.
                        throwable.error?.let { apiError ->
                            sendEvent(
                                ConfirmReservationEvent2.ShowSnackBarError(apiError.toFallbackError())
                            )
                        }
                    }

                    is AuthError.BadRequestError -> {
                        // Bad-request errors use the display mapping instead of the fallback one,
                        // and also send nothing when the body is null.
                        throwable.error?.let { apiError ->
                            sendEvent(
                                ConfirmReservationEvent2.ShowSnackBarError(apiError.toDisplayError())
                            )
                        }
                    }

                    is ApiUnavailableException -> {
                        // Lost connection switches to the no-connection status and shows no
                        // snackbar.
                        uiState.value = currentState.copy(
                            state = ConfirmReservationStatus.NO_CONNECTION_ERROR
                        )
                    }

                    else -> {
                        // Any other failure returns the screen to content and shows a default
                        // error message.
                        uiState.value = currentState.copy(state = ConfirmReservationStatus.CONTENT)
                        sendEvent(ConfirmReservationEvent2.ShowSnackBarError(SnackbarMessage.ErrorMessage()))
                    }
                }
            }
        }
    }

    private fun loadReservationData() {
        // The three loads run as separate coroutines with no order between them, and each gets
        // this view model to write back into.
        viewModelScope.launch {
            StripeCustomerIdCoroutine(this@ConfirmReservationViewModel).run()
        }

        viewModelScope.launch {
            ReservationByIdCoroutine(this@ConfirmReservationViewModel, reservationId).run()
        }

        viewModelScope.launch {
            FetchSubscriptionStatusAction(this@ConfirmReservationViewModel)()
        }
    }
}
