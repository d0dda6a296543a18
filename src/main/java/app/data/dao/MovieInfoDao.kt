/*
 * Suspending lookup of one movie's details by id.
 */
package app.data.dao

import com.talvelin.domain.model.MovieInfo

interface MovieInfoDao {
    /**
     * Completes with null when no LocalMovieInfo row has the given id.
     */
    suspend fun findById(id: String): MovieInfo?
}
