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
import app.confirmreservation.ConfirmReservationUiState
import confirmation.fetchSubscriptionStatusAction
import confirmation.reservationByIdCoroutine
import confirmation.stripeCustomerIdCoroutine
import kotlinx.coroutines.launch
import network.RemoteFailure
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
    private val reservationRepository: EligiblePlansFetcher,
    private val analytics: ReservationHolder,
    private val networkMonitor: ReservationApi,
    private val configProvider: UserFlowUseCase,
    private val reservationUseCase: AdditionalCreditsCheckIn,
    private val creditsRepository: UserRepositoryDispatcher
) : BaseViewModel<ConfirmReservationUiState, ConfirmReservationEvent, ConfirmReservationEvent2>(
    initialState = ConfirmReservationUiState(),
) {
    /**
     * Required; construction throws if the route has no reservation id.
     */
    private val reservationId: String = Uri.decode(savedStateHandle.get<String>("reservationId")!!)
    /**
     * Missing credit arguments count as zero and a missing online flag as false, so a bare route
     * still builds.
     */
    private val serviceFeeCredits: Int = savedStateHandle["serviceFeeCredits"] ?: 0
    private val additionalCredits: Int = savedStateHandle["additionalCredits"] ?: 0
    private val online: Boolean = savedStateHandle["isOnline"] ?: false

    /**
     * The public uiState reads from this holder, and every update below writes to it.
     */
    private val _uiState = mutableStateOf(ConfirmReservationUiState())
    var lastMessage: String? = null

    val uiState: ConfirmReservationUiState
        get() = _uiState.value

    init {
        // All loading starts at construction, before any action can arrive.
        loadReservationData()
    }


    override fun handleAction(action: ConfirmReservationEvent) {
        when (action) {
            is ConfirmReservationEvent.ConfirmCreateReservation -> {
                // Ignored until the reservation has loaded. Total credits are base plus extra,
                // e.g. base 3 and additional 2 send 5.
                uiState.reservation?.let { reservation ->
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
        // Checked again because the reservation is read from state at call time.
        val reservation = uiState.reservation ?: return
        // Arguments are positional, so their order must match the AdditionalCreditsInfo
        // constructor.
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
                // Any exception from the check-in lands in onFailure and is sorted by type below.
                reservationUseCase.checkIn(
                    additionalCreditsInfo,
                    reservation.id,
                    reservation.credits.toInt()
                )
            }.onSuccess { data ->
                _uiState.value = uiState.copy(state = ConfirmReservationStatus.CONTENT)
                // The new reservation id comes from the check-in response, while the movie id and
                // online flag come from the reservation already loaded.
                sendEvent(
                    ConfirmReservationEvent2.ReservationSuccessful(
                        data.reservation.id,
                        reservation.movieId,
                        reservation.isOnline
                    )
                )
            }.onFailure { throwable ->
                when (throwable) {
                    is RemoteFailure.ApiFailure -> {
                        // A failure without an error body shows no snackbar and leaves the state
                        // unchanged.
                        throwable.apiError?.let { apiError ->
                            sendEvent(
                                ConfirmReservationEvent2.ShowSnackBarError(apiError.toFallbackError())
                            )
                        }
                    }

                    is AuthError.BadRequestError -> {
                        // Same rule as above: nothing is shown when the bad request carries no
                        // error.
                        throwable.error?.let { apiError ->
                            sendEvent(
                                ConfirmReservationEvent2.ShowSnackBarError(apiError.toDisplayError())
                            )
                        }
                    }

                    is ApiUnavailableException -> {
                        // Connectivity failures switch the screen to its no-connection state
                        // instead of a snackbar.
                        _uiState.value = uiState.copy(
                            state = ConfirmReservationStatus.NO_CONNECTION_ERROR
                        )
                    }

                    else -> {
                        // Any other failure returns to content and shows a generic error message.
                        _uiState.value = uiState.copy(state = ConfirmReservationStatus.CONTENT)
                        sendEvent(ConfirmReservationEvent2.ShowSnackBarError(SnackbarMessage.ErrorMessage()))
                    }
                }
            }
        }
    }

    private fun loadReservationData() {
        // The three loads run as separate coroutines with no ordering between them, so each must
        // cope with the others not having finished.
        viewModelScope.launch {
            stripeCustomerIdCoroutine(this@ConfirmReservationViewModel)
        }

        viewModelScope.launch {
            reservationByIdCoroutine(this@ConfirmReservationViewModel, reservationId)
        }

        viewModelScope.launch {
            fetchSubscriptionStatusAction(this@ConfirmReservationViewModel)
        }
    }
}
