/*
 * Collects nullable card image URLs from viewModel.featureFlags and passes each to
 * DevCycleCardImageUrlEmitter; invoke suspends for as long as collection runs.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.flow.Flow

internal class DevCycleCardImageUrlCollector(
    private val viewModel: MovieDetailViewModel,
) {
  suspend operator fun invoke() {
    (viewModel.featureFlags.execute() as Flow<String?>)
        .collect(DevCycleCardImageUrlEmitter(viewModel))
  }
}
