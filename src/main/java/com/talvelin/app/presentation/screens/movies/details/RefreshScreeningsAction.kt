/*
 * Function object that, when invoked, just calls resetState on the view model.
 */
package com.talvelin.app.presentation.screens.movies.details

class RefreshScreeningsAction(
    private val viewModel: MovieDetailViewModel,
) : () -> Unit {

    @Override
    public override fun invoke() {
        viewModel.resetState()
    }
}
