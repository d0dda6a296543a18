/*
 * Passes a search query straight to LocationRepository, with no filtering, caching or debouncing
 * of its own.
 */
package locations

import app.repository.LocationRepository
import com.talvelin.domain.model.location.Place

/**
 * Place search for the location screen.
 */
class LocationSource(val locationRepository: LocationRepository) {
    suspend fun searchPlaces(query: String): List<Place> = locationRepository.searchPlaces(query)
}
