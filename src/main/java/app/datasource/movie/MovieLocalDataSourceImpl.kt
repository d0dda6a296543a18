package app.datasource.movie

import app.data.dao.MovieDao
import app.local.model.LocalMovie
import app.local.model.LocalPoster
import com.talvelin.domain.model.Movie
import com.talvelin.domain.model.MovieType

class MovieLocalDataSourceImpl(private val movieDao: MovieDao) : MovieLocalDataSource {
    private val movies: MutableList<Movie> = mutableListOf()
    override suspend fun getMovieList() = movieDao.getMoviesByType()


    override suspend fun saveMovies(movies: List<Movie>) {
        // Every domain movie becomes one LocalMovie, and all are inserted in a single vararg call.
        // A null directors list is stored as empty.
        movieDao.insertMovieGenres(*movies.map {
            LocalMovie(
                genre = it.genres,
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


    override suspend fun getMovieById(id: String): Movie? {
        // A match in the in-memory list wins, and the DAO is queried only on a miss.
        return movies.find { it.id == id } ?: movieDao.getMovieByTitle(id)
    }

    override suspend fun deleteCurrentMovies() {
        // Only these three types are cleared here. FEATURED rows stay until cacheFeaturedMovies
        // deletes them.
        movieDao.deleteMoviesByType(MovieType.NEW_RELEASES)
        movieDao.deleteMoviesByType(MovieType.TOP_BOX_OFFICE)
        movieDao.deleteMoviesByType(MovieType.COMING_SOON)
    }


    override suspend fun getMovieCast() = movieDao.getMovieDetails()

    override suspend fun getMovieReviews() = movieDao.getUpcomingMovies()

    override suspend fun cacheFeaturedMovies() {
        movieDao.deleteMoviesByType(MovieType.FEATURED)

    }

    override suspend fun savePosters(posterUrl: List<String>) {
        // Each URL becomes one LocalPoster, so an empty list inserts nothing.
        movieDao.insertMovies(posterUrl.map { LocalPoster(it) })
    }

    override suspend fun getMovieDetails()= movieDao.getMovieById()

    override suspend fun clearMovies() {
        movieDao.getMovies()

    }

    override suspend fun getPosters(): List<String>  {
        // Only the url field of each returned row is kept, in the DAO's order.
        return movieDao.deleteAllMovies().map { it.url }
    }

}
