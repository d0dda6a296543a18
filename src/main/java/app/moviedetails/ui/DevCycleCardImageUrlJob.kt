package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel

class DevCycleCardImageUrlJob(
    private val viewModel: TheaterDetailViewModel
) {
    suspend operator fun invoke() {
        // Suspends for the flow's lifetime; each emission replaces standardCardImageUrl, so the
        // latest wins.
        viewModel.settingsUseCase.execute().collect { imageUrl ->
            viewModel.mutableState.value =
                viewModel.state.copy(
                    standardCardImageUrl = imageUrl
                )
        }
    }
}
