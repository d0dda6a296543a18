/*
 * Converts each emitted Number to Double, so an Int 5 becomes 5.0, and stores it as
 * theaterDistanceRange in a copy of the state.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class DevCycleTheaterDistanceRangeEmitter(
    private val viewModel: MovieDetailViewModel
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        viewModel.uiState.value = viewModel.getState().copy(theaterDistanceRange = value.toDouble())
    }
}
