/*
 * Stores each received message as movieOverviewETicketMessage in a copy of the current state. The
 * other fields stay as getState returns them.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class OverviewETicketMessageEmitter(
    private val viewModel: MovieDetailViewModel,
) : FlowCollector<String> {
    override suspend fun emit(message: String) {
        viewModel.uiState.value = viewModel.getState().copy(movieOverviewETicketMessage = message)
    }
}
