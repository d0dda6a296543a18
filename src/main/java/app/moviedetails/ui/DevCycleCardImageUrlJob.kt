package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel
import kotlinx.coroutines.flow.Flow

class DevCycleCardImageUrlJob(
    private val viewModel: TheaterDetailViewModel
) {
    suspend operator fun invoke() {
        // Suspends for the flow's lifetime; each emission replaces cardImageUrl, so the
        // latest wins.
        (viewModel.settingsUseCase.execute() as Flow<String>).collect { imageUrl ->
            viewModel.mutableState.value =
                viewModel.state.copy(
                    cardImageUrl = imageUrl
                )
        }
    }
}
