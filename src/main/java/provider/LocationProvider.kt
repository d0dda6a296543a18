package provider

import app.repository.LocationRepository
import com.talvelin.domain.model.location.Place

/**
 * The place the theater screens search around.
 */
class LocationProvider(val locationRepository: LocationRepository) {
    /**
     * First is true for a place the user chose; otherwise second holds the device location.
     */
    suspend fun getLocation(): Pair<Boolean, Place> = locationRepository.getLocationPreference()
}
