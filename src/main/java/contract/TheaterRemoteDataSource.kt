/*
 * Contract for the network theater calls: screenings at one theater near a coordinate, the full
 * theater list and the standard theater list.
 */
package contract

import com.talvelin.domain.model.ScreeningsByTheater
import com.talvelin.domain.model.movie.Theater

interface TheaterRemoteDataSource {
    suspend fun getTheaterScreening(
        id: String,
        latitude: Double,
        longitude: Double
    ): ScreeningsByTheater

    suspend fun getAllTheaters(): List<Theater>

    suspend fun getStandardTheaters(): List<Theater>
}
