/*
 * Builds one movie's screenings near a place by fetching the theater list and the movie's
 * screenings at the same time, then joining them by theater id. Each theater entry takes its
 * geo-restriction flag from the matching theater, the list is sorted by distance, and the movie
 * and each theater are saved. Show times are then rebuilt, and a time stays approved only if it
 * was approved and is no earlier than a cutoff taken from the reservation timing setting.
 */
package app.domain.usecase

import app.repository.MovieRepository
import app.repository.SettingsRepository
import app.repository.TheaterRepository
import com.talvelin.domain.model.TheaterScreenings
import com.talvelin.domain.model.ShowTime
import com.talvelin.domain.model.location.Place
import com.talvelin.domain.model.movie.Screening
import com.talvelin.domain.model.movie.ScreeningsByMovie
import com.talvelin.domain.model.movie.Theater
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import usecase.theaters.GetAllTheatersUseCase

class GetScreeningsForMovie(
    val movieRepository: MovieRepository,
    val theaterRepository: TheaterRepository,
    val theaterListSource: GetAllTheatersUseCase,
    val settingsPropertiesRepository: SettingsRepository
) {

    /**
     * Sorts by ascending distance, so the nearest theaters come first.
     */
    class DistanceComparator : Comparator<TheaterScreenings> {
        override fun compare(o1: TheaterScreenings, o2: TheaterScreenings): Int {
            return compareValues(o1.distance, o2.distance)
        }
    }

    suspend operator fun invoke(id: String, place: Place): ScreeningsByMovie {

        val settings = settingsPropertiesRepository.getSettingsProperties().cardReservationTiming
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)
        // The cutoff lies in the past: a timing of 30 gives now minus 30 × 60 × 1000 ms, which is
        // thirty minutes ago.
        val minDate = Date(Date().time - settings * 60 * 1000)

        return coroutineScope {

            // Both fetches start before either is awaited, so they run concurrently, and a failure
            // in one cancels the other.
            val fTheaterList = async { theaterListSource.fetchAllTheaters() }
            val fMovies = async {  movieRepository.getScreeningsByMovie(id, place.lat, place.lon) }

            val theaterList: List<Theater> = fTheaterList.await()
            val movies: ScreeningsByMovie = fMovies.await()

            val sorted = movies.theatersScreenings.map { localInfo ->
                val th = theaterList.find { it.id == localInfo.theaterInfo.id }
                // A theater that is missing from the full list is treated as geo-restricted.
                localInfo.copy(
                    theaterInfo = localInfo.theaterInfo.copy(
                        isGeoRestricted = th?.isGeoRestricted ?: true
                    )
                )
            }.sortedWith(DistanceComparator())

            val sortedMovies = movies.copy(theatersScreenings = sorted)
            movieRepository.saveMovies(listOf(sortedMovies.movieInfo))
            val sortedResult = ArrayList<TheaterScreenings>()
            sortedMovies.theatersScreenings.forEach {
                theaterRepository.saveTheaterInfo(it.theaterInfo)
                val result = ArrayList<Screening>()
                it.screenings.forEach { screening ->
                    val result2 = ArrayList<ShowTime>()
                    screening.showTimes.forEach {
                        val showTime = try {
                            sdf.parse("${screening.date} ${it.time}")
                        } catch (e: ParseException) {
                            // An unparsable time falls back to now, which passes the cutoff for
                            // any non-negative timing, so it keeps its approval flag.
                            Date()
                        }
                        val showTime2 =
                            it.copy(isApproved = it.isApproved == true && showTime >= minDate)
                        result2 += showTime2
                    }
                    result += screening.copy(showTimes = result2)
                }
                sortedResult += it.copy(screenings = result)
            }
            sortedMovies.copy(theatersScreenings = sortedResult)
        }
    }
}
