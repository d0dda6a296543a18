package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel

class OverviewETicketMessageCollector(
    private val viewModel: MovieDetailViewModel,
) {
    /**
     * Suspends for as long as the subscription flow keeps emitting.
     */
    suspend fun collectMessages() {
        viewModel.subscriptionRepository.execute()
            .collect(OverviewETicketMessageEmitter(viewModel))
    }
}
