package com.talvelin.app.presentation.screens.movies.details

import app.theater.MovieDetailStage
import auth.AuthError
import auth.ApiUnavailableException

private suspend fun activateCardStandard(viewModel: MovieDetailViewModel) {
    val standardResult = runCatching {
        viewModel.seatingRepository(viewModel.getState().activationCode)
    }
    if (standardResult.isSuccess) {
        viewModel.uiState.value = viewModel.getState().copy(
            stage = MovieDetailStage.MOVIE_OVERVIEW,
            activation = "ACTIVE",
            cardBorder = "ACTIVE"
        )
    }
    standardResult.exceptionOrNull()?.let { throwable ->
        when (throwable) {
            is ApiUnavailableException -> {
                viewModel.uiState.value = viewModel.getState().copy(
                    screeningError = MovieDetailState.NoConnectionError
                )
            }

            is AuthError.BadRequestError -> {
                // A bad request without an error body leaves the message unchanged, but loading is
                // still reset below.
                val error = throwable.error ?: return@let
                viewModel.uiState.value = viewModel.getState().copy(
                    cardActivationMessage = error.message ?: "Please try again later"
                )
            }

            else -> Unit
        }
    }
    // Runs after success and after every failure branch, so loading always ends and the entered
    // code is cleared.
    viewModel.uiState.value = viewModel.getState().copy(isLoading = false, activationCode = "")
}
