/*
 * Runs the view model's ticket repository call once, suspending until it finishes and discarding
 * its result.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel

class LiveSubscriptionFetcher(
    private val viewModel: MovieDetailViewModel,
) {
    suspend fun fetchLiveSubscription() {
        // Failures are swallowed.
        runCatching {
            viewModel.ticketRepository.execute()
        }
    }
}
