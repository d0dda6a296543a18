/*
 * Function object whose invocation only calls the view model's resetState.
 */
package com.talvelin.app.presentation.screens.movies.details

class RefreshCreditsAction(
    private val viewModel: MovieDetailViewModel,
) : () -> Unit {

    @Override
    public override fun invoke() {
        viewModel.resetState()
    }
}
