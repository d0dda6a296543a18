/*
 * Fetches one theater's screenings for the chosen place and saves the theater's info. It then
 * returns a copy in which a showtime stays approved only if it was approved already and starts no
 * earlier than the reservation timing before now. The steps run in order and suspend one after
 * another, and the settings are read anew on every call.
 */
package usecase.theaters

import app.repository.LocationRepository
import app.repository.MovieRepository
import app.repository.SettingsRepository
import app.repository.TheaterRepository
import com.talvelin.domain.model.ScreeningsByTheater
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The movies and showtimes of one theater, with the distance from the place the user chose (or the
 * device location when none is chosen).
 */
class ScreeningRepository(
    private val theaterRepository: TheaterRepository,
    private val settingsPropertiesRepository: SettingsRepository,
    private val locationRepository: LocationRepository,
    movieRepository: MovieRepository,
    private val theaterInfoRepository: TheaterRepository,
) {
    suspend fun getScreeningsByTheater(theaterId: String): ScreeningsByTheater {
        // Only the second part of the location preference, the place, is used; its lat and lon go
        // to the screening request.
        val place = locationRepository.getLocationPreference().second
        val screenings = theaterRepository.getTheaterScreening(theaterId, place.lat, place.lon)
        // Kept so the check-in finds the theater, as the screenings of a movie are.
        theaterInfoRepository.saveTheaterInfo(screenings.theaterInfo)

        // As for the screenings of a movie: a showtime that began longer ago than the reservation
        // timing (in minutes) can no longer be checked in to.
        val timing = settingsPropertiesRepository.getSettingsProperties().cardReservationTiming
        // Example: a timing of 30 gives minDate = now minus 1,800,000 ms, half an hour back.
        val minDate = Date(Date().time - timing * 60 * 1000)
        // hh with a reads 12-hour times such as 07:30 PM, and the date and time are joined with a
        // space to fit this pattern.
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)
        return screenings.copy(movies = screenings.movies.map { details ->
            details.copy(screenings = details.screenings?.map { screening ->
                screening.copy(showTimes = screening.showTimes.map { showTime ->
                    val time = try {
                        sdf.parse("${screening.date} ${showTime.time}")
                    } catch (e: ParseException) {
                        // An unparseable time counts as now, so it is never earlier than minDate.
                        Date()
                    }
                    showTime.copy(isApproved = showTime.isApproved == true && time >= minDate)
                })
            })
        })
    }
}
