/*
 * Function object whose invocation delegates entirely to the view model's resetState.
 */
package com.talvelin.app.presentation.screens.movies.details

class RefreshStateAction(
    private val viewModel: MovieDetailViewModel,
) : () -> Unit {

    @Override
    public override fun invoke() {
        viewModel.resetState()
    }
}
