/*
 * Loads the account through the dispatcher provider and copies its pre-active-card flag into
 * state; any failure instead sets the Error status and leaves that flag as it was.
 */
package com.talvelin.app.presentation.screens.movies.details

internal suspend fun fetchAccount(viewModel: MovieDetailViewModel) {
    val result = runCatching {
        viewModel.dispatcherProvider.invoke()
    }
    if (result.isSuccess) {
        val account = result.getOrThrow()
        viewModel.uiState.value = viewModel.getState().copy(
            hasPreActiveCard = account.hasPreActiveCard
        )
    }
    if (result.isFailure) {
        viewModel.uiState.value = viewModel.getState().copy(
            status = MovieDetailState.Error.INSTANCE
        )
    }
}
