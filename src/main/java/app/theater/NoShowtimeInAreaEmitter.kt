/*
 * Writes each combined pair into the view model's UI state.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class NoShowtimeInAreaEmitter(
    private val viewModel: MovieDetailViewModel,
) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(pair: Pair<String, String>) {
        // Copies the current state and replaces only these two fields: the first element becomes
        // the title, the second the message.
        viewModel.uiState.value = viewModel.getState().copy(
            noShowtimesTitle = pair.first,
            noShowtimesMessage = pair.second,
        )
    }
}
