/*
 * Applies each value of the banners use case's boolean flow as the e-ticket theaters flag,
 * reloading movies on true.
 */
package app.movies.ui

import com.talvelin.app.presentation.screens.movies.GetMoviesDataCoroutine
import com.talvelin.app.presentation.screens.movies.MoviesViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CollectETicketTheatersFlagJob(
    private val viewModel: MoviesViewModel
) {

    internal suspend fun run() {
        (viewModel.bannersUseCase.execute() as Flow<Boolean>).collect(ETicketTheatersFlagCollector(viewModel))
    }

    private class ETicketTheatersFlagCollector(
        private val viewModel: MoviesViewModel
    ) : FlowCollector<Boolean> {

        override suspend fun emit(pushEnabled: Boolean) {
            // The flag is written to state before any reload starts; every true emission,
            // including a repeat of the previous value, triggers a reload, while false only clears
            // the flag.
            viewModel.updateState(ETicketTheatersFlagUpdate(pushEnabled))
            // The row's theaters load with the movies: a flag that turns on after them loads them again.
            if (pushEnabled) GetMoviesDataCoroutine(viewModel).run()
        }
    }
}
