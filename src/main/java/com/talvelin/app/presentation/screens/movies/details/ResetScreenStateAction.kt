package com.talvelin.app.presentation.screens.movies.details

import a3.e_2
import kf.a_2
import n00.t0_2

class ResetScreenStateAction(
    private val viewModel: MovieDetailViewModel,
) : () -> Unit {

    @Override
    public override fun invoke() {
        // isReloadingCards is set before ActivateCardStandardCoroutine is handed over with a null
        // argument.
        viewModel.uiState.value = viewModel.state.copy(
            isReloadingCards = true,
        )
        e_2.q(
            a_2.p(viewModel),
            t0_2.b,
            0,
            ActivateCardStandardCoroutine(viewModel, null),
            2,
        )
    }
}
