/*
 * Marks activation as loading in the UI state, then launches activateCardStandard on the IO
 * dispatcher in the view model's scope, so invoke returns before activation finishes.
 */
package com.talvelin.app.presentation.screens.movies.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResetScreenStateAction(
    private val viewModel: MovieDetailViewModel,
) : () -> Unit {

    @Override
    public override fun invoke() {
        // loadingActivate is set before the activation is launched.
        viewModel.uiState.value = viewModel.getState().copy(
            loadingActivate = true,
        )
        viewModel.viewModelScope.launch(Dispatchers.IO) { activateCardStandard(viewModel) }
    }
}
