/*
 * Invocation clears the view model's error first, then resets its state.
 */
package com.talvelin.app.presentation.screens.movies.details

class ReloadMovieDetailsAction(
    private val viewModel: MovieDetailViewModel,
) : () -> Unit {

    @Override
    public override fun invoke() {
        viewModel.clearError()
        viewModel.resetState()
    }
}
