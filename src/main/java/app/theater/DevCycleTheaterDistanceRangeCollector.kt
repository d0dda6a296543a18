/*
 * Collects numeric values from viewModel.userRepository and forwards each to
 * DevCycleTheaterDistanceRangeEmitter; invoke suspends for as long as the collection runs.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.flow.Flow

internal class DevCycleTheaterDistanceRangeCollector(
    private val viewModel: MovieDetailViewModel
) {
    suspend operator fun invoke() {
        (viewModel.userRepository.execute() as Flow<Number>).collect(DevCycleTheaterDistanceRangeEmitter(viewModel))
    }
}
