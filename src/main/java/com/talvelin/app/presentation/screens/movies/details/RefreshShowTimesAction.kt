/*
 * Invoking this function object only resets the view model's state through resetState.
 */
package com.talvelin.app.presentation.screens.movies.details

class RefreshShowTimesAction(
    private val viewModel: MovieDetailViewModel,
) : () -> Unit {

    @Override
    public override fun invoke() {
        viewModel.resetState()
    }
}
