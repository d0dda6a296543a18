/*
 * Collects the check-in repository's string flow and writes each message into state through
 * OverviewETicketMessageEmitter. It suspends until the flow completes.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel
import kotlinx.coroutines.flow.Flow

class OverviewETicketMessageCollector(
    private val viewModel: MovieDetailViewModel,
) {
    suspend fun collectMessages() {
        (viewModel.checkInRepository.execute() as Flow<String>)
            .collect(OverviewETicketMessageEmitter(viewModel))
    }
}
