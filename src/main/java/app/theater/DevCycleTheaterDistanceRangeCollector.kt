package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel

internal class DevCycleTheaterDistanceRangeCollector(
    private val viewModel: MovieDetailViewModel
) {
    suspend operator fun invoke() {
        // Suspends until the user flow completes. Each emitted Number becomes
        // theaterDistanceRange.
        viewModel.userRepository.observe().collect(DevCycleTheaterDistanceRangeEmitter(viewModel))
    }
}
