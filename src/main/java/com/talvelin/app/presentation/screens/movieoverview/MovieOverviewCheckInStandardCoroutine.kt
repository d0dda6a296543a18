package com.talvelin.app.presentation.screens.movieoverview

import app.location.error.ErrorState
import com.talvelin.app.presentation.models.PProviderPerformanceInfo
import com.talvelin.app.presentation.models.checkin.CheckInError
import com.talvelin.app.presentation.models.toDomain
import auth.ApiUnavailableException
import auth.NetworkException
import com.talvelin.domain.checkin.CheckInException
import ix.w_2

/**
 * Runs one standard check-in and reflects the outcome in the view model's UI state; isLoading is
 * cleared on both success and failure.
 */
internal class MovieOverviewCheckInStandardCoroutine(
    private val viewModel: MovieOverviewViewModel,
    private val providerInfo: PProviderPerformanceInfo,
    private val theaterId: String,
    private val freeTrial: Boolean
) {
    suspend operator fun invoke() {
        val result = runCatching { viewModel.screeningRepository.execute(providerInfo.toDomain(), theaterId) }
        if (result.isSuccess) {
            viewModel.uiState.value = viewModel.currentState.copy(reservationId = result.getOrThrow().reservation.id)
        }

        // Any failure first asks the view model to refetch the subscription status, then maps the
        // error to a state.
        result.onFailure { error ->
            viewModel.fetchSubscriptionStatus()
            viewModel.uiState.value = when (error) {
                is NetworkException.NoConnectionException -> viewModel.currentState.copy(errorState = ErrorState.NoConnection, showErrorScreen = MovieOverviewState.MovieOverviewLocationDisabledState)
                is NetworkException.TimeoutException -> viewModel.currentState.copy(errorState = ErrorState.Timeout, showErrorScreen = MovieOverviewState.MovieOverviewPermissionDeniedState)
                is ApiUnavailableException -> viewModel.currentState.copy(errorState = ErrorState.ApiUnavailable, showErrorScreen = MovieOverviewState.MovieOverviewNoConnectionErrorState)
                is CheckInException.NotEnoughCredits -> viewModel.currentState.copy(errorType = CheckInError.NotEnoughCredits())
                is CheckInException.Api -> {
                    val typedApiError = error.apiError?.errorTypes?.let { w_2.m0(it) }
                    val errorMessage = error.apiError?.errorTypes?.let { w_2.k0(it) }?.message
                    // Only this API error type opens the modal and stores a retryable action;
                    // every other API error becomes CheckInError.Default, whose message may be
                    // null.
                    if (typedApiError?.type == "free trial reservation restriction") {
                        // Remember the action so it can be retried after the free-trial dialog
                        viewModel.pendingTicketAction = MovieOverviewAction.CheckInAction(type = viewModel.ticketType, freeTrial = freeTrial)
                        // The dialog text is empty when the API error carries no message.
                        viewModel.currentState.copy(showModal = true, dialogText = errorMessage ?: "")
                    } else {
                        viewModel.currentState.copy(
                            errorType = CheckInError.Default(errorMessage)
                        )
                    }
                }
                else -> {
                    viewModel.currentState.copy(showErrorScreen = MovieOverviewState.MovieOverviewErrorState)
                }
            }
        }

        // Re-reads currentState so the reservation id or error set above is kept while loading is
        // switched off.
        viewModel.uiState.value = viewModel.currentState.copy(isLoading = false)
    }
}
