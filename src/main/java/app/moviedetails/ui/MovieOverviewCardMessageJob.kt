package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel
import kotlinx.coroutines.flow.Flow

class MovieOverviewCardMessageJob(
    private val viewModel: TheaterDetailViewModel
) {
    suspend operator fun invoke() {
        // Suspends for the flow's lifetime; each emission overwrites movieOverviewCardMessage, so
        // the latest value wins.
        (viewModel.settingsActionUseCase.execute() as Flow<String>).collect { message ->
            viewModel.mutableState.value =
                viewModel.state.copy(
                    movieOverviewCardMessage = message
                )
        }
    }
}
