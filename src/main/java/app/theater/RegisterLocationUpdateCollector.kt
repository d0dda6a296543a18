/*
 * Collects locationUpdates from the view model's updateLocationController into
 * RegisterLocationUpdateEmitter; invoke suspends for as long as the collection runs.
 */
package app.theater

import com.talvelin.app.presentation.screens.movies.details.MovieDetailViewModel

internal class RegisterLocationUpdateCollector(
    private val viewModel: MovieDetailViewModel
) {
    suspend operator fun invoke() {
        viewModel.updateLocationController.locationUpdates.collect(RegisterLocationUpdateEmitter(viewModel))
    }
}
