/*
 * Stores and queries movies and poster URLs through the DAO, with movies grouped by MovieType. On
 * save, each domain Movie is copied field by field into a LocalMovie row, and reads return one
 * type at a time. FEATURED movies and the other three types are cleared by separate calls, so
 * clearing one group leaves the other in place.
 */
package app.datasource.movie

import app.data.dao.MovieDao
import app.local.model.LocalMovie
import app.local.model.LocalPoster
import com.talvelin.domain.model.Movie
import com.talvelin.domain.model.MovieType

class MovieLocalDataSourceImpl(private val movieDao: MovieDao) : MovieLocalDataSource {
    private val movies: MutableList<Movie> = mutableListOf()
    override suspend fun getFeaturedMovies() = movieDao.getMoviesByType(MovieType.FEATURED)


    override suspend fun saveMovies(movies: List<Movie>) {
        // Each Movie becomes one LocalMovie. The array is spread as varargs so a single
        // insertMovies call stores them all, and null directors are stored as an empty list.
        movieDao.insertMovies(*movies.map {
            LocalMovie(
                genres = it.genres,
                id = it.id,
                imageUrl = it.imageUrl,
                landscapeImageUrl = it.landscapeImageUrl,
                rating = it.rating,
                releaseDate = it.releaseDate,
                runningTime = it.runningTime,
                shortDescription = it.shortDescription,
                longDescription = it.longDescription,
                createdAt = it.createdAt,
                title = it.title,
                movieType = it.movieType,
                directors = it.directors.orEmpty()
            )
        }.toTypedArray())

    }


    override suspend fun getMovie(id: String): Movie? {
        // Searches the in-memory movies list first and queries the DAO only when no entry there
        // has a matching id.
        return movies.find { it.id == id } ?: movieDao.getMovieById(id)
    }

    override suspend fun getMoviesByTitle(title: String): List<Movie> = movieDao.getMovieByTitle(title)

    override suspend fun clearMovies() {
        // Only these three types are cleared here. FEATURED rows stay until clearFeaturedMovies
        // deletes them.
        movieDao.deleteMoviesByType(MovieType.NEW_RELEASES)
        movieDao.deleteMoviesByType(MovieType.TOP_BOX_OFFICE)
        movieDao.deleteMoviesByType(MovieType.COMING_SOON)
    }


    override suspend fun getNewReleases() = movieDao.getMoviesByType(MovieType.NEW_RELEASES)

    override suspend fun getComingSoon() = movieDao.getMoviesByType(MovieType.COMING_SOON)

    /**
     * Removes only FEATURED rows, the one type that clearMovies leaves in place.
     */
    override suspend fun clearFeaturedMovies() {
        movieDao.deleteMoviesByType(MovieType.FEATURED)

    }

    override suspend fun savePosters(posters: List<String>) {
        // Each URL string is wrapped in a LocalPoster, and getPosters maps the rows back to their
        // url values.
        movieDao.insertPosters(posters.map { LocalPoster(it) })
    }

    override suspend fun getTopBoxOffice() = movieDao.getMoviesByType(MovieType.TOP_BOX_OFFICE)

    override suspend fun clearPosters() {
        movieDao.deleteAllPosters()

    }

    override suspend fun getPosters(): List<String>  {
        return movieDao.getPosters().map { it.url }
    }

}
