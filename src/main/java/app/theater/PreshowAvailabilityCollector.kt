/*
 * Collects Boolean values from viewModel.eventTracker and hands each to
 * PreshowAvailabilityEmitter; invoke suspends for as long as the collection runs.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.flow.Flow

internal class PreshowAvailabilityCollector(
    private val viewModel: MovieDetailViewModel
) {
    suspend operator fun invoke() {
        (viewModel.eventTracker.execute() as Flow<Boolean>).collect(PreshowAvailabilityEmitter(viewModel))
    }
}
