package com.talvelin.app.presentation.screens.movies.details

import app.theater.MovieDetailStage

/**
 * Invocation sets the check-in status to CARD_REQUIRED by copying the current state, so every
 * other field is kept.
 */
class SetCardRequiredStateAction(
    private val viewModel: MovieDetailViewModel,
) : () -> Unit {

    @Override
    public override fun invoke() {
        viewModel.uiState.value = viewModel.getState().copy(
            checkInStatus = MovieDetailStage.CARD_REQUIRED,
        )
    }
}
