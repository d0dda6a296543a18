/*
 * Reads the user's credits through the view model's analyticsTracker call and writes them into
 * uiState; on failure it sets an error status instead, adding the ApiUnavailable error state when
 * that exception is thrown.
 */
package com.talvelin.app.presentation.screens.movieoverview

import app.location.error.ErrorState
import auth.ApiUnavailableException

internal class FetchUserAccountCoroutine(
    private val viewModel: MovieOverviewViewModel
) {
    suspend operator fun invoke() {
        val result = runCatching { viewModel.analyticsTracker.invoke() }
        if (result.isSuccess) {
            viewModel.uiState = viewModel.uiState.copy(
                userCredits = result.getOrThrow().credits
            )
        }

        // Any other exception type falls to the generic error status, and credits stay unchanged.
        result.onFailure { error ->
            viewModel.uiState = when (error) {
                is ApiUnavailableException -> viewModel.uiState.copy(
                    errorState = ErrorState.ApiUnavailable,
                    status = MovieOverviewState.MovieOverviewNoConnectionErrorState.Instance
                )
                else -> viewModel.uiState.copy(
                    status = MovieOverviewState.MovieOverviewErrorState.Instance
                )
            }
        }
    }
}
