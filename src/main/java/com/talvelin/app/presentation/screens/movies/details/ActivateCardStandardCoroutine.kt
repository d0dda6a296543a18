/*
 * Sends the stored activation code through the seating repository and turns the outcome into UI
 * state. On success the user and card statuses become "ACTIVE" and the ticket-type dispatch action
 * carries on the check-in. On failure the exception type picks the change: a no-connection status,
 * a server message, or a generic retry message.
 */
package com.talvelin.app.presentation.screens.movies.details

import auth.AuthError
import auth.ApiUnavailableException

internal suspend fun activateCardStandard(viewModel: MovieDetailViewModel) {
    val standardResult = runCatching {
        viewModel.seatingRepository.dispatch(viewModel.getState().activationCode)
    }
    if (standardResult.isSuccess) {
        viewModel.uiState.value = viewModel.getState().copy(
            userStatus = "ACTIVE",
            cardStatus = "ACTIVE"
        )
        // The check-in goes on with the showtime chosen before the activation
        TicketTypeDispatchAction(viewModel)()
    }
    standardResult.exceptionOrNull()?.let { throwable ->
        when (throwable) {
            is ApiUnavailableException -> {
                viewModel.uiState.value = viewModel.getState().copy(
                    status = MovieDetailState.NoConnectionError.INSTANCE
                )
            }

            is AuthError.BadRequestError -> {
                // A bad request with no error body leaves only the enclosing let, so the cleanup
                // below still runs and no message is set.
                val error = throwable.error ?: return@let
                viewModel.uiState.value = viewModel.getState().copy(
                    error = error.message ?: "Please try again later"
                )
            }

            else -> {
                viewModel.uiState.value = viewModel.getState().copy(
                    error = "Please try again later"
                )
            }
        }
    }
    // This runs after every outcome, so loading stops and the typed code is cleared even when a
    // failure set no message.
    viewModel.uiState.value = viewModel.getState().copy(loadingActivate = false, activationCode = "")
}
