package provider

import app.repository.LocationRepository
import com.talvelin.domain.model.location.Place

/**
 * Gives the location the user chose, or the place saved for them, from the location repository.
 */
class LocationProvider(val locationRepository: LocationRepository) {
    suspend fun getLocation(): Pair<Boolean, Place?> = locationRepository.getLocationPreference()
}
