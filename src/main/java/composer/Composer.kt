/*
 * Passes the saved-places request straight to LocationRepository and adds no caching, filtering or
 * ordering of its own.
 */
package composer

import app.repository.LocationRepository
import com.talvelin.domain.model.location.Place

/**
 * The places chosen recently, for the location screen.
 */
class Composer(val locationRepository: LocationRepository) {
    suspend fun getSavedPlaces(): List<Place> = locationRepository.getSavedPlaces()
}
