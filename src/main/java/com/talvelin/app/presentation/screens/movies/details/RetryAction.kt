package com.talvelin.app.presentation.screens.movies.details

/**
 * Function object whose invocation asks the view model to showCardActivate.
 */
class RetryAction(
    private val viewModel: MovieDetailViewModel,
) : () -> Unit {

    @Override
    public override fun invoke() {
        viewModel.showCardActivate()
    }
}
