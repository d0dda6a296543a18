package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel

class MovieOverviewCardMessageJob(
    private val viewModel: TheaterDetailViewModel
) {
    suspend operator fun invoke() {
        // Suspends for the flow's lifetime; each emission overwrites standardCardMessage, so the
        // latest value wins.
        viewModel.settingsActionUseCase.execute().collect { message ->
            viewModel.mutableState.value =
                viewModel.state.copy(
                    standardCardMessage = message
                )
        }
    }
}
