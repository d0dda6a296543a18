/*
 * Every member suspends, so callers need a coroutine; the four home getters each return one list,
 * getMovie is nullable for an id not cached, and posters have their own save and clear.
 */
package app.datasource.movie

import com.talvelin.domain.model.Movie

/**
 * The cached home movies (one list per MovieType) and poster URLs.
 */
interface MovieLocalDataSource {
    suspend fun getFeaturedMovies(): List<Movie>

    suspend fun getNewReleases(): List<Movie>

    suspend fun getTopBoxOffice(): List<Movie>

    suspend fun getComingSoon(): List<Movie>

    suspend fun getMovie(id: String): Movie?

    suspend fun getMoviesByTitle(title: String): List<Movie>

    suspend fun saveMovies(movies: List<Movie>)

    suspend fun clearMovies()

    suspend fun clearFeaturedMovies()

    suspend fun getPosters(): List<String>

    suspend fun savePosters(posters: List<String>)

    suspend fun clearPosters()
}
