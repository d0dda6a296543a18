/*
 * Function object whose invocation only forwards to the view model's checkTooFarFromTheater.
 */
package com.talvelin.app.presentation.screens.movies.details

class DismissAction(
    private val viewModel: MovieDetailViewModel,
) : () -> Unit {

    @Override
    public override fun invoke() {
        viewModel.checkTooFarFromTheater()
    }
}
