/*
 * Collects the promotion repository's string flow and writes each message into state through
 * OverviewCardMessageEmitter. It suspends until the flow completes.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.flow.Flow

class OverviewCardMessageCollector(
    private val viewModel: MovieDetailViewModel,
) {
    suspend fun collectMessages() {
        (viewModel.promotionRepository.execute() as Flow<String>)
            .collect(OverviewCardMessageEmitter(viewModel))
    }
}
