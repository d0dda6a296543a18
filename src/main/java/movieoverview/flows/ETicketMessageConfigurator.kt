/*
 * Copies each string from the reservation use case into the screen's e-ticket message.
 */
package movieoverview.flows

import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel
import kotlinx.coroutines.flow.Flow

class ETicketMessageConfigurator(
    private val viewModel: MovieOverviewViewModel
) {
    suspend fun configure() {
        (viewModel.reservationUseCase.execute() as Flow<String>).collect { message ->
            viewModel.uiState = viewModel.uiState.copy(movieOverviewETicketMessage = message)
        }
    }
}
