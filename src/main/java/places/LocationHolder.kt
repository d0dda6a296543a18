/*
 * Forwards the picked place to LocationRepository to be stored as the location preference; nothing
 * is kept here.
 */
package places

import app.repository.LocationRepository
import com.talvelin.domain.model.location.Place

/**
 * Remembers a place the user picked among the recent places.
 */
class LocationHolder(val locationRepository: LocationRepository) {
    suspend fun saveLocationPreference(place: Place) = locationRepository.saveLocationPreference(place)
}
