package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel
import kotlinx.coroutines.flow.Flow

class ETicketMessageJob(
    private val viewModel: TheaterDetailViewModel
) {
    suspend operator fun invoke() {
        // Suspends for the flow's lifetime; each emission overwrites movieOverviewETicketMessage, so
        // the latest value wins.
        (viewModel.settingsStatusUseCase.execute() as Flow<String>).collect { message ->
            viewModel.mutableState.value =
                viewModel.state.copy(
                    movieOverviewETicketMessage = message
                )
        }
    }
}
