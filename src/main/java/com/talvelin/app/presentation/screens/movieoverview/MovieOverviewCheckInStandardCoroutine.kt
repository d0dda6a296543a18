/*
 * Runs a standard check-in by passing the converted provider info to screeningRepository and
 * storing the returned reservation id in uiState. On failure it first calls
 * fetchSubscriptionStatus, then maps the exception to a screen status, a check-in error message,
 * or the free-trial restriction dialog. The loadingCheckIn flag is cleared last, after either
 * path.
 */
package com.talvelin.app.presentation.screens.movieoverview

import app.location.error.ErrorState
import com.talvelin.app.presentation.models.PProviderPerformanceInfo
import com.talvelin.app.presentation.models.checkin.CheckInError
import com.talvelin.app.presentation.models.toDomain
import auth.ApiUnavailableException
import auth.NetworkException
import domain.exception.CheckInException
import errors.DomainErrors

internal class MovieOverviewCheckInStandardCoroutine(
    private val viewModel: MovieOverviewViewModel,
    private val providerInfo: PProviderPerformanceInfo,
    private val theaterId: String,
    private val freeTrial: Boolean
) {
    suspend operator fun invoke() {
        val result = runCatching { viewModel.screeningRepository(providerInfo.toDomain()) }
        if (result.isSuccess) {
            viewModel.uiState = viewModel.uiState.copy(reservationId = result.getOrThrow().reservation.id)
        }

        result.onFailure { error ->
            viewModel.fetchSubscriptionStatus()
            viewModel.uiState = when (error) {
                is NetworkException.NoConnectionException -> viewModel.uiState.copy(errorState = ErrorState.NoConnection, status = MovieOverviewState.MovieOverviewLocationDisabledState.Instance)
                is NetworkException.TimeoutException -> viewModel.uiState.copy(errorState = ErrorState.Timeout, status = MovieOverviewState.MovieOverviewPermissionDeniedState.Instance)
                is ApiUnavailableException -> viewModel.uiState.copy(errorState = ErrorState.ApiUnavailable, status = MovieOverviewState.MovieOverviewNoConnectionErrorState.Instance)
                is CheckInException.InsufficientCredits -> viewModel.uiState.copy(errorMessageCheckIn = CheckInError.NotEnoughCredits())
                is DomainErrors.ServiceException -> {
                    // The restriction type is read from the first listed API error, while the
                    // message shown comes from the last; with a single error both come from the
                    // same entry.
                    val typedApiError = error.error?.errors?.firstOrNull()
                    val errorMessage = error.error?.errors?.lastOrNull()?.message
                    if (typedApiError?.type == "free trial reservation restriction") {
                        // Remember the action so it can be retried after the free-trial dialog
                        viewModel.pendingTicketAction = MovieOverviewAction.CheckIn(viewModel.ticketType, freeTrial)
                        // A missing message becomes an empty string, so the dialog flag is still
                        // set.
                        viewModel.uiState.copy(showFreeTrialOneMovieRestrictionMessage = true, startSubscriptionEarlyOneMovieRestrictionMessage = errorMessage ?: "")
                    } else {
                        // Any other service error shows its message, which may be null, as a
                        // default check-in error.
                        viewModel.uiState.copy(
                            errorMessageCheckIn = CheckInError.Default(errorMessage)
                        )
                    }
                }
                else -> {
                    viewModel.uiState.copy(status = MovieOverviewState.MovieOverviewErrorState.Instance)
                }
            }
        }

        // Runs after both the success and failure branches, so loading ends whichever way the call
        // finished.
        viewModel.uiState = viewModel.uiState.copy(loadingCheckIn = false)
    }
}
