package movieoverview.flows

import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel

class CardMessageConfigurator(
    private val viewModel: MovieOverviewViewModel
) {
    suspend fun configure() {
        // Suspends until the flow completes; each message replaces only ticketMessage, keeping the
        // other fields.
        viewModel.reservationUseCase.get().collect { message ->
            viewModel._uiState.value = viewModel.currentUiState().copy(ticketMessage = message)
        }
    }
}
