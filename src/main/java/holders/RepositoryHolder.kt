package holders

import app.repository.LocationRepository

/**
 * Forgets the chosen place.
 */
class RepositoryHolder(val locationRepository: LocationRepository) {
    suspend fun clearLocationPreference() = locationRepository.clearLocationPreference()
}
