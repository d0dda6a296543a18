package com.talvelin.app.presentation.screens.movieoverview

import checkin.CheckInException
import com.talvelin.app.presentation.models.PProviderPerformanceInfo
import com.talvelin.app.presentation.models.checkin.CheckInError
import com.talvelin.app.presentation.models.location.toPresentation
import com.talvelin.app.presentation.models.toDomain
import com.talvelin.domain.model.movie.SeatInfo
import app.location.error.ErrorState
import ix.w_2
import auth.ApiUnavailableException
import auth.NetworkException

/**
 * Checks in for an e-ticket and writes the outcome into uiState. Failures are caught here and
 * never rethrown, and loadingCheckIn is cleared after either outcome.
 */
suspend fun MovieOverviewViewModel.checkInETicket(
    providerPerformanceInfo: PProviderPerformanceInfo,
    seatInfo: SeatInfo,
) {
    runCatching {
        theaterRepository.checkIn(providerPerformanceInfo.toDomain(), seatInfo, providerPerformanceInfo.ticketTypeId)
    }.onSuccess { reservation ->
        uiState.value = uiState.value.copy(
            reservationId = reservation.reservation.id,
            confirmationCodeFormat = reservation.eTicketConfirmation.confirmationCodeFormat.toPresentation(),
            confirmationCode = reservation.eTicketConfirmation.confirmationCode
        )
    }.onFailure {
        // Runs on every failure before the error is mapped. Each branch copies uiState.value after
        // this returns, so any state it set by then is kept.
        fetchSubscriptionStatus()
        uiState.value = when (it) {
            is NetworkException.NoConnectionException -> {
                uiState.value.copy(
                    status = MovieOverviewState.MovieOverviewLocationDisabledState
                )
            }
            is CheckInException.NotEnoughCredits -> {
                uiState.value.copy(
                    errorMessageCheckIn = CheckInError.NotEnoughCredits()
                )
            }
            is CheckInException.SubscriptionNotActiveYet -> {
                uiState.value.copy(
                    errorMessageCheckIn = CheckInError.SubscriptionNotActiveYet()
                )
            }
            is NetworkException.TimeoutException -> {
                uiState.value.copy(
                    status = MovieOverviewState.MovieOverviewPermissionDeniedState
                )
            }
            is ApiUnavailableException -> {
                uiState.value.copy(
                    errorState = ErrorState.ApiUnavailable,
                    status = MovieOverviewState.MovieOverviewNoConnectionErrorState
                )
            }
            is CheckInException.ApiFailure -> {
                val error = it.error
                // Only an exact match on this type string counts. A null error or null errorTypes
                // gives false and falls through to CheckInError.Default.
                val freeTrialReservation =
                    error?.errorTypes?.let { types -> w_2.m0(types) }?.type == "free trial reservation restriction"
                if (freeTrialReservation) {
                    // Set only on this restriction path, keeping the current ticketType with
                    // watched = false.
                    pendingTicketAction = MovieOverviewAction.CheckInAction(ticketType, watched = false)
                    val errorType = error?.errorTypes?.let { types -> w_2.k0(types) }
                    // A missing message becomes an empty string because the field is non-null.
                    uiState.value.copy(
                        showFreeTrialOneMovieRestrictionMessage = true,
                        startSubscriptionEarlyOneMovieRestrictionMessage = errorType?.message ?: "",
                    )
                } else {
                    uiState.value.copy(
                        errorMessageCheckIn = CheckInError.Default(error?.message),
                    )
                }
            }
            else -> {
                uiState.value.copy(
                    errorMessageCheckIn = CheckInError.UnknownError()
                )
            }
        }
    }
    // Runs after both success and failure, so the flag is cleared whichever copy was written
    // above.
    uiState.value = uiState.value.copy(loadingCheckIn = false)
}
