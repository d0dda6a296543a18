/*
 * Copies each edited activation code into the UI state; the activate button is enabled only for
 * exactly four characters, and a code of length one clears the error.
 */
package com.talvelin.app.presentation.screens.movies.details

class PromoCodeChangedAction(
    private val viewModel: MovieDetailViewModel,
) : (String) -> Unit {

    @Override
    public override fun invoke(code: String) {
        viewModel.uiState.value = viewModel.getState().copy(
            activationCode = code,
            buttonActivateEnabled = code.length == 4,
        )
        if (code.length == 1) {
            viewModel.clearError()
        }
    }
}
