package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel

class DevCycleCardTheaterDisplayCardJob(
    private val viewModel: TheaterDetailViewModel
) {
    suspend operator fun invoke() {
        // Suspends for the flow's lifetime; each emission replaces standardDisplayCardVariation,
        // so the latest wins.
        viewModel.settingsFlagUseCase.execute().collect { enabled ->
            viewModel.mutableState.value =
                viewModel.state.copy(
                    standardDisplayCardVariation = enabled
                )
        }
    }
}
