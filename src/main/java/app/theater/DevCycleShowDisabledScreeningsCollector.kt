package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel

internal class DevCycleShowDisabledScreeningsCollector(
  private val viewModel: MovieDetailViewModel,
) {
  suspend operator fun invoke() {
    // Suspends until the config flow completes. Each value is written through the emitter.
    viewModel.configRepository.showDisabledScreenings().collect(
      DevCycleShowDisabledScreeningsEmitter(viewModel),
    )
  }
}
