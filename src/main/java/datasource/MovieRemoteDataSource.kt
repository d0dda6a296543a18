/*
 * Contract for the movie network calls: the home movie lists and posters, screenings for one movie
 * near a coordinate, the seats of a screening, cancelling a standard reservation, and activating a
 * card by its last four digits.
 */
package datasource

import com.talvelin.domain.model.HomeFeaturedMovies
import com.talvelin.domain.model.HomeMovies
import com.talvelin.domain.model.movie.ActivateCardStandard
import com.talvelin.domain.model.movie.CancelStandardReservation
import com.talvelin.domain.model.movie.ScreeningsByMovie
import com.talvelin.domain.model.movie.SeatsForScreening

interface MovieRemoteDataSource {
    suspend fun cancelReservation(reservationId: String): CancelStandardReservation

    suspend fun getSeatsForScreening(screeningId: String): SeatsForScreening

    suspend fun activateCardStandard(last4: String): ActivateCardStandard

    suspend fun getMovies(): HomeMovies

    suspend fun getFeaturedMovies(): HomeFeaturedMovies

    suspend fun getPosters(): List<String>

    suspend fun getScreeningsForMovie(movieId: String, lat: Double, lon: Double): ScreeningsByMovie
}
