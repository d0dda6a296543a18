/*
 * Collects a boolean settings flow and applies each emitted value to the view state as the
 * all-movies grid flag.
 */
package app.movies.ui

import com.talvelin.app.presentation.screens.movies.MoviesViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class CollectAllMoviesGridFlagJob(
    private val viewModel: MoviesViewModel
) {

    internal suspend fun run() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        viewModel.cinemasUseCase.settingsPropertiesRepository.getBooleanSettingJ().collect(AllMoviesGridFlagCollector(viewModel))
    }

    private class AllMoviesGridFlagCollector(
        private val viewModel: MoviesViewModel
    ) : FlowCollector<Boolean> {

        override suspend fun emit(pushEnabled: Boolean) {
            viewModel.updateState(AllMoviesGridFlagUpdate(pushEnabled))
        }
    }
}
