/*
 * Retries the movie load on location signals: on true while no movie is loaded, it first clears
 * errorState, then calls launchGuarded; false or an already loaded movie does nothing.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class RegisterLocationUpdateEmitter(
    private val viewModel: MovieDetailViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value && viewModel.getState().movie == null) {
            viewModel.uiState.value = viewModel.getState().copy(errorState = null)
            viewModel.launchGuarded()
        }
    }
}
