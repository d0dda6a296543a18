/*
 * Attempts an e-ticket check-in for one performance and seat, and folds the outcome into the view
 * model's uiState. On success it stores the reservation id and the confirmation code with its
 * format. On failure it maps each exception type to an error or status field. In both cases the
 * check-in loading flag is cleared afterwards.
 */
package com.talvelin.app.presentation.screens.movieoverview

import domain.exception.CheckInException
import errors.DomainErrors
import com.talvelin.app.presentation.models.PProviderPerformanceInfo
import com.talvelin.app.presentation.models.checkin.CheckInError
import com.talvelin.app.presentation.models.location.toPresentation
import com.talvelin.app.presentation.models.toDomain
import com.talvelin.domain.model.movie.SeatInfo
import app.location.error.ErrorState
import auth.ApiUnavailableException
import auth.NetworkException

suspend fun MovieOverviewViewModel.checkInETicket(
    providerPerformanceInfo: PProviderPerformanceInfo,
    seatInfo: SeatInfo,
) {
    // runCatching turns any Throwable from the repository call into the onFailure path, so no
    // exception leaves this function.
    runCatching {
        theaterRepository(providerPerformanceInfo.toDomain(), seatInfo, providerPerformanceInfo.ticketTypeId)
    }.onSuccess { reservation ->
        uiState = uiState.copy(
            reservationId = reservation.reservation.id,
            confirmationCodeFormat = reservation.eTicketConfirmation.confirmationCodeFormat.toPresentation(),
            confirmationCode = reservation.eTicketConfirmation.confirmationCode
        )
    }.onFailure {
        // Subscription status is refreshed on every failure, before the uiState for that error is
        // chosen.
        fetchSubscriptionStatus()
        // Branches are matched in order on the exception's type, and a throwable that matches none
        // of them falls through to UnknownError.
        uiState = when (it) {
            is NetworkException.NoConnectionException -> {
                uiState.copy(
                    status = MovieOverviewState.MovieOverviewLocationDisabledState.Instance
                )
            }
            is CheckInException.InsufficientCredits -> {
                uiState.copy(
                    errorMessageCheckIn = CheckInError.NotEnoughCredits()
                )
            }
            is CheckInException.TrialingSubscription -> {
                uiState.copy(
                    errorMessageCheckIn = CheckInError.SubscriptionNotActiveYet()
                )
            }
            is NetworkException.TimeoutException -> {
                uiState.copy(
                    status = MovieOverviewState.MovieOverviewPermissionDeniedState.Instance
                )
            }
            is ApiUnavailableException -> {
                uiState.copy(
                    errorState = ErrorState.ApiUnavailable,
                    status = MovieOverviewState.MovieOverviewNoConnectionErrorState.Instance
                )
            }
            is DomainErrors.ServiceException -> {
                // A null error or an empty errors list makes the comparison below false, so such a
                // ServiceException takes the Default branch.
                val error = it.error
                val freeTrialReservation =
                    error?.errors?.firstOrNull()?.type == "free trial reservation restriction"
                if (freeTrialReservation) {
                    // Stores a CheckIn action in pendingTicketAction before the restriction
                    // message is shown, using the view model's ticketType and false.
                    pendingTicketAction = MovieOverviewAction.CheckIn(ticketType, false)
                    // The shown message comes from the last nested error, while the check used the
                    // first: with errors [A, B], A's type is compared but B's message is
                    // displayed. A missing message becomes an empty string.
                    val errorType = error?.errors?.lastOrNull()
                    uiState.copy(
                        showFreeTrialOneMovieRestrictionMessage = true,
                        startSubscriptionEarlyOneMovieRestrictionMessage = errorType?.message ?: "",
                    )
                } else {
                    // error?.message may be null, so Default can receive null here.
                    uiState.copy(
                        errorMessageCheckIn = CheckInError.Default(error?.message),
                    )
                }
            }
            else -> {
                uiState.copy(
                    errorMessageCheckIn = CheckInError.UnknownError()
                )
            }
        }
    }
    // This runs after either outcome, so loadingCheckIn is reset whether the check-in succeeded or
    // failed.
    uiState = uiState.copy(loadingCheckIn = false)
}
