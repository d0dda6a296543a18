/*
 * Declares the suspending movie and poster storage that AppDatabase2 implements with Room.
 */
package app.data.dao

import app.local.model.LocalMovie
import app.local.model.LocalPoster
import com.talvelin.domain.model.Movie
import com.talvelin.domain.model.MovieType

/**
 * Movies and posters. The movie lists are read one MovieType at a time; posters are replaced as a
 * whole (cleared, then saved again).
 */
interface MovieDao {

    suspend fun deleteMoviesByType(movieType: MovieType)

    suspend fun deleteAllPosters()

    suspend fun getPosters(): List<LocalPoster>

    suspend fun getMoviesByType(movieType: MovieType): List<Movie>

    /**
     * Completes with null when no movie has the id.
     */
    suspend fun getMovieById(id: String): Movie?

    // The movies whose title holds the given text, e.g. "harb" finds "Harbor Lights"; one row per movie.
    suspend fun getMovieByTitle(title: String): List<Movie>

    suspend fun insertPosters(posters: List<LocalPoster>)

    /**
     * Takes any number of movies; an existing array can be passed spread with *.
     */
    suspend fun insertMovies(vararg movies: LocalMovie)
}
