/*
 * Looks up the movie for the view model's movieId through the reservation repository and copies
 * its title, image URL, running time and rating into the UI state, keeping every other field.
 */
package syvolor

import com.talvelin.app.presentation.screens.checkin.syvoLor.SyvoLorViewModel
import com.talvelin.domain.model.Movie
import kotlinx.coroutines.CoroutineScope

internal class FetchMovieCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: SyvoLorViewModel
) {
    suspend operator fun invoke() {
        // A failed lookup is ignored and leaves the state unchanged
        val dispatch = runCatching {
            viewModel.reservationRepository.dispatch(viewModel.movieId) as Movie?
        }.getOrNull()

        // Only a non-null Movie updates the state, so a null return is skipped just like a
        // failure.
        if (dispatch != null) {
            viewModel.mutableUiState.value = viewModel.currentUiState().copy(
                title = dispatch.title,
                imageUrl = dispatch.imageUrl,
                runningTime = dispatch.runningTime,
                rating = dispatch.rating)
        }
    }
}
