/*
 * Writes each emitted card image URL into uiState as a copy of getState(), so other fields are
 * kept and a null URL becomes an empty string.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class DevCycleCardImageUrlEmitter(
  private val viewModel: MovieDetailViewModel,
) : FlowCollector<String?> {
  override suspend fun emit(value: String?) {
    viewModel.uiState.value = viewModel.getState().copy(cardImageUrl = value ?: "")
  }
}
