package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel

internal class PreshowAvailabilityCollector(
    private val viewModel: MovieDetailViewModel
) {
    suspend operator fun invoke() {
        // Suspends until the preshow flow completes. Each value sets preshowAvailable.
        viewModel.eventTracker.preshowAvailability().collect(PreshowAvailabilityEmitter(viewModel))
    }
}
