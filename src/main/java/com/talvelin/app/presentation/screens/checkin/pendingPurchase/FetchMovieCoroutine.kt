package com.talvelin.app.presentation.screens.checkin.pendingPurchase

class FetchMovieCoroutine(
    private val viewModel: PendingPurchaseViewModel,
) {
    suspend fun invokeSuspend() {
        // Any failure from dispatch is dropped, so the state keeps its earlier movie fields rather
        // than showing an error.
        runCatching { viewModel.purchaseUseCase.dispatch(viewModel.movieId) }
            .getOrNull()?.let { movie ->
                viewModel.uiState.value = viewModel.getUiState().copy(
                    movieId = viewModel.movieId,
                    movieImageUrl = movie.imageUrl,
                    movieTitle = movie.title,
                    isGeoRestricted = viewModel.isGeoRestricted,
                    isOnline = viewModel.isOnline
                )
            }
    }
}
