/*
 * Asks creditsUseCase for a location, copies the coordinates of the returned pair's second element
 * into uiState, and clears any earlier error state. A failure is mapped by exception type onto one
 * of four screen statuses. All state lives on the passed view model, which this class reads and
 * writes directly.
 */
package com.talvelin.app.presentation.screens.movieoverview

import app.location.error.ErrorState
import auth.ApiUnavailableException
import auth.NetworkException
import com.talvelin.domain.model.location.LocationInfo
import com.talvelin.domain.model.location.Place

internal class GetLocationCoroutine (
    private val viewModel: MovieOverviewViewModel
) {
    suspend operator fun invoke() {
        val result = runCatching { viewModel.creditsUseCase.getLocation() }
        if (result.isSuccess) {
            (result.getOrThrow().second as Place?)?.let {
                viewModel.uiState = viewModel.uiState.copy(
                    location = LocationInfo(
                        latitude = it.lat,
                        longitude = it.lon
                    )
                )
            }

            viewModel.uiState = viewModel.uiState.copy(errorState = null)
        }

        // Only the ApiUnavailable case sets errorState; the two network cases change status alone
        // and keep any existing errorState.
        result.onFailure { error ->
            viewModel.uiState = when (error) {
                is NetworkException.NoConnectionException -> viewModel.uiState.copy(
                    status = MovieOverviewState.MovieOverviewLocationDisabledState.Instance
                )
                is NetworkException.TimeoutException -> viewModel.uiState.copy(
                    status = MovieOverviewState.MovieOverviewPermissionDeniedState.Instance
                )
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
