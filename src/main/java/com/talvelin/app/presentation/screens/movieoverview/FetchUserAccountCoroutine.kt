package com.talvelin.app.presentation.screens.movieoverview

import app.location.error.ErrorState
import auth.ApiUnavailableException

internal class FetchUserAccountCoroutine(
    private val viewModel: MovieOverviewViewModel
) {
    /**
     * On success only the credits change; on failure only ApiUnavailableException gets its own
     * screen, and everything else shows the generic error screen.
     */
    suspend operator fun invoke() {
        val result = runCatching { viewModel.subscriptionSettings.getUserAccount() }
        if (result.isSuccess) {
            viewModel.uiState.value = viewModel.currentState.copy(
                credits = result.getOrThrow().credits
            )
        }

        result.onFailure { error ->
            viewModel.uiState.value = when (error) {
                is ApiUnavailableException -> viewModel.currentState.copy(
                    errorState = ErrorState.ApiUnavailable,
                    showErrorScreen = MovieOverviewState.MovieOverviewNoConnectionErrorState
                )
                else -> viewModel.currentState.copy(
                    showErrorScreen = MovieOverviewState.MovieOverviewErrorState
                )
            }
        }
    }
}
