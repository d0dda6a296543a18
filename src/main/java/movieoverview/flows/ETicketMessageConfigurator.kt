package movieoverview.flows

import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel

class ETicketMessageConfigurator(
    private val viewModel: MovieOverviewViewModel
) {
    suspend fun configure() {
        // Runs until the flow completes; each emission overwrites checkinMessage and leaves the
        // other fields as they are.
        viewModel.checkinUseCase.get().collect { message ->
            viewModel._uiState.value = viewModel.currentUiState().copy(checkinMessage = message)
        }
    }
}
