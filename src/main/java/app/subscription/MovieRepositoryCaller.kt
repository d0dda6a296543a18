/*
 * Sends a movie id to getMovieInfo when kind is 0, and otherwise to getSeatsForScreening.
 */
package app.subscription

import app.repository.MovieRepository

class MovieRepositoryCaller(
    val movieRepository: MovieRepository,
    val kind: Int,
) {
    suspend fun dispatch(mid: String): Any {
        return if (kind == 0) movieRepository.getMovieInfo(mid) else movieRepository.getSeatsForScreening(mid)
    }
}
