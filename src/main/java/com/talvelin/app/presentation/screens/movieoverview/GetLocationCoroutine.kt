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
        val result = runCatching { viewModel.locationProvider.getLocation() }
        if (result.isSuccess) {
            (result.getOrThrow().second as Place?)?.let {
                // locationInfo is updated only when the second element is a non-null Place;
                // otherwise the previous location stays.
                viewModel.uiState.value = viewModel.currentState.copy(
                    locationInfo = LocationInfo(
                        latitude = it.lat,
                        longitude = it.lon
                    )
                )
            }

            // Any successful lookup clears errorState, even when no Place came back.
            viewModel.uiState.value = viewModel.currentState.copy(errorState = null)
        }

        // On failure locationInfo is left unchanged and only the error screen changes.
        result.onFailure { error ->
            viewModel.uiState.value = when (error) {
                is NetworkException.NoConnectionException -> viewModel.currentState.copy(
                    showErrorScreen = MovieOverviewState.MovieOverviewLocationDisabledState
                )
                is NetworkException.TimeoutException -> viewModel.currentState.copy(
                    showErrorScreen = MovieOverviewState.MovieOverviewPermissionDeniedState
                )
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
