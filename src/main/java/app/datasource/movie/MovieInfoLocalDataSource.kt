/*
 * Reads one movie info by id with suspension, but saves a whole list without suspending.
 */
package app.datasource.movie

import com.talvelin.domain.model.MovieInfo

interface MovieInfoLocalDataSource {
    suspend fun getMovieInfoById(id: String): MovieInfo?

    fun saveMovieInfos(movieInfos: List<MovieInfo>)
}
