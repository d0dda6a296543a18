package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel

class DevCycleShowDisabledScreeningsJob(
    private val viewModel: TheaterDetailViewModel
) {
    suspend operator fun invoke() {
        // Suspends for the flow's lifetime; each emission replaces isDisabledForEmbedded, so the
        // latest wins.
        viewModel.settingsRefreshUseCase.execute().collect { shouldShow ->
            viewModel.mutableState.value =
                viewModel.state.copy(
                    isDisabledForEmbedded = shouldShow
                )
        }
    }
}
