/*
 * Collects Boolean values from viewModel.configRepository and forwards each to
 * DevCycleShowDisabledScreeningsEmitter; invoke suspends for as long as the collection runs.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.flow.Flow

internal class DevCycleShowDisabledScreeningsCollector(
  private val viewModel: MovieDetailViewModel,
) {
  suspend operator fun invoke() {
    (viewModel.configRepository.execute() as Flow<Boolean>).collect(
      DevCycleShowDisabledScreeningsEmitter(viewModel),
    )
  }
}
