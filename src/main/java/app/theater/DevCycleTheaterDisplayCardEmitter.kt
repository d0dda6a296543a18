/*
 * Stores each emitted Boolean as cardTheaterDisplayCard in uiState, replacing the state with a
 * copy of getState() so other fields are kept.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class DevCycleTheaterDisplayCardEmitter(
    private val viewModel: MovieDetailViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.uiState.value = viewModel.getState().copy(cardTheaterDisplayCard = value)
    }
}
