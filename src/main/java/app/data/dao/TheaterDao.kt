/*
 * Declares suspending theater storage: local theater and info rows are saved, read back as domain
 * Theater and TheaterInfo, or all cleared.
 */
package app.data.dao

import com.talvelin.domain.model.movie.Theater
import com.talvelin.domain.model.movie.TheaterInfo

import app.local.model.LocalTheater
import app.local.model.LocalTheaterInfo

interface TheaterDao {

    suspend fun deleteAllTheaters()

    /**
     * The lookups are keyed by the theater id.
     */
    suspend fun getTheater(id: String): Theater

    /**
     * Also keyed by the theater id, with a non-null result.
     */
    suspend fun getTheaterInfo(id: String): TheaterInfo

    suspend fun getTheaters(): List<Theater>

    suspend fun insertTheaterInfos(vararg localTheaterInfoArr: LocalTheaterInfo)

    suspend fun insertTheaters(vararg localTheaterArr: LocalTheater)
}
