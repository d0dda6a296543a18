/*
 * Finds movie info by id in the list last passed to saveMovieInfos, otherwise through the DAO.
 */
package app.datasource.movie

import app.data.dao.MovieInfoDao
import com.talvelin.domain.model.MovieInfo

class MovieInfoLocalDataSourceImpl(private val movieInfoDao: MovieInfoDao) : MovieInfoLocalDataSource {
    private var movieInfos: List<MovieInfo> = ArrayList()
    override suspend fun getMovieInfoById(id: String): MovieInfo? {
        return movieInfos.find { it.id == id } ?: movieInfoDao.findById(id)
    }

    override fun saveMovieInfos(movieInfos: List<MovieInfo>) {
        // Replaces the whole list rather than merging with it.
        this.movieInfos = movieInfos
    }
}
