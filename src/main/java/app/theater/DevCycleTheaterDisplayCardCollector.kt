/*
 * Collects Boolean values from viewModel.preferencesRepository and forwards each to
 * DevCycleTheaterDisplayCardEmitter; invoke suspends for as long as the collection runs.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.flow.Flow

internal class DevCycleTheaterDisplayCardCollector(
    private val viewModel: MovieDetailViewModel
) {
    suspend operator fun invoke() {
        (viewModel.preferencesRepository.execute() as Flow<Boolean>).collect(
            DevCycleTheaterDisplayCardEmitter(viewModel))
    }
}
