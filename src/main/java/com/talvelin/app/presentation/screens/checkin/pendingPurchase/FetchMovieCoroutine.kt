/*
 * Loads the movie for the view model's movieId and copies its image URL and title, plus movieId,
 * isGeoRestricted and isOnline, into uiState.
 */
package com.talvelin.app.presentation.screens.checkin.pendingPurchase

import com.talvelin.domain.model.Movie

class FetchMovieCoroutine(
    private val viewModel: PendingPurchaseViewModel,
) {
    suspend fun invokeSuspend() {
        // A thrown error or a null result leaves uiState untouched.
        runCatching { viewModel.purchaseUseCase.dispatch(viewModel.movieId) as Movie? }
            .getOrNull()?.let { movie ->
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    movieId = viewModel.movieId,
                    imageUrl = movie.imageUrl,
                    title = movie.title,
                    isGeoRestricted = viewModel.isGeoRestricted,
                    isOnline = viewModel.isOnline
                )
            }
    }
}
