/*
 * Stores each emitted Boolean as showDisabledScreenings in uiState, building the new state by
 * copying getState() so every other field is kept.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class DevCycleShowDisabledScreeningsEmitter(
  private val viewModel: MovieDetailViewModel,
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    viewModel.uiState.value = viewModel.getState().copy(
      showDisabledScreenings = value,
    )
  }
}
