/*
 * Contract for the on-device theater cache: it reads one theater, its info or all theaters, stores
 * info or a whole list, and clears every theater.
 */
package contract

import com.talvelin.domain.model.movie.Theater
import com.talvelin.domain.model.movie.TheaterInfo

interface TheaterLocalDataSource {
    suspend fun getTheater(theaterId: String): Theater

    suspend fun getTheaterInfo(theaterId: String): TheaterInfo

    suspend fun getTheaters(): List<Theater>

    suspend fun insertTheaterInfo(theaterInfo: TheaterInfo)

    suspend fun insertAllTheaters(theaters: List<Theater>)

    suspend fun deleteAllTheaters()
}
