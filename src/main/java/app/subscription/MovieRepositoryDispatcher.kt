/*
 * Dispatches a movie id to getMovie when kind is 0 and to activateCardStandard for any other kind.
 * The stored value is cast to MovieRepository on each call.
 */
package app.subscription

import app.repository.MovieRepository

class MovieRepositoryDispatcher {
    val kind: Int
    /**
     * Typed Any so that the no-argument constructor can store a list here.
     */
    val movieRepository: Any

    // Kind 2 holds an empty list instead of a repository.
    constructor() {
        kind = 2
        movieRepository = ArrayList<Any>()
    }

    constructor(movieRepository: MovieRepository, kind: Int) {
        this.kind = kind
        this.movieRepository = movieRepository
    }

    suspend fun dispatch(mid: String): Any {
        return when (kind) {
            0 -> (movieRepository as MovieRepository).getMovie(mid)
            else -> (movieRepository as MovieRepository).activateCardStandard(mid)
        }
    }
}
