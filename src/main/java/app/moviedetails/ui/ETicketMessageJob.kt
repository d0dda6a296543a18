package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel

class ETicketMessageJob(
    private val viewModel: TheaterDetailViewModel
) {
    suspend operator fun invoke() {
        // Suspends for the flow's lifetime; each emission overwrites eticketMessage, so the latest
        // value wins.
        viewModel.settingsStatusUseCase.execute().collect { message ->
            viewModel.mutableState.value =
                viewModel.state.copy(
                    eticketMessage = message
                )
        }
    }
}
