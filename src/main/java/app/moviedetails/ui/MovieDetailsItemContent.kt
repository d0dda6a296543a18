/*
 * Renders one row of a lazy theater list: the row's index picks a movie from the captured list,
 * and that movie, its screenings and the state's theater info are handed to MovieDetailsScreen
 * together with the two click callbacks.
 */
package app.moviedetails.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talvelin.app.presentation.models.PMovieDetails
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTheaterInfo
import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailUIState

/**
 * Item content for one movie of the theater details list.
 */
class MovieDetailsItemContent(
    private val movieDetails: List<PMovieDetails>,
    private val state: TheaterDetailUIState,
    private val onScreeningClick: (Triple<PTheaterInfo?, PScreening, PShowTime>, PMovieDetails) -> Unit,
    private val onItemClick: (PMovieDetails) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside movieDetails throws IndexOutOfBoundsException, so the item count given
        // to the list must match this list's size.
        val movie = movieDetails[index]
        MovieDetailsScreen(
            modifier = Modifier.fillMaxWidth(),
            data = Triple(movie, movie.screenings, state.theaterInfo),
            onScreeningSelected = onScreeningClick,
            onMovieSelect = onItemClick,
            showUnavailable = state.showDisabledScreenings
        )
    }
}
