package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel

internal class DevCycleTheaterDisplayCardCollector(
    private val viewModel: MovieDetailViewModel
) {
    suspend operator fun invoke() {
        // Suspends until the preferences flow completes. Each Boolean lands in
        // cardTheaterDisplayCard.
        viewModel.preferencesRepository.observe().collect(
            DevCycleTheaterDisplayCardEmitter(viewModel))
    }
}
