package app.moviedetails.ui

import com.talvelin.app.presentation.models.PMovieInfo
import com.talvelin.app.presentation.models.toDomain
import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Separator for saving the list of movies into the cache,
 * ignoring any failure.
 */
class MovieCacheSaver(
    private val viewModel: TheaterDetailViewModel,
    private val movies: List<PMovieInfo>
) {
    suspend fun CoroutineScope.saveMoviesInCache() {
        // Mapping runs inside runCatching, so a failing conversion is swallowed too.
        runCatching {
            // The whole list is mapped before saving, so one bad item means nothing is saved.
            val mapped = movies.map(PMovieInfo::toDomain)
            viewModel.movieRepository.movieRepository.saveMovies(mapped)
        }
    }

}
