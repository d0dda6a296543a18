/*
 * Invoking this function object calls resetState on the view model and nothing else.
 */
package com.talvelin.app.presentation.screens.movies.details

class RefreshTheatersAction(
    private val viewModel: MovieDetailViewModel,
) : () -> Unit {

    @Override
    public override fun invoke() {
        viewModel.resetState()
    }
}
