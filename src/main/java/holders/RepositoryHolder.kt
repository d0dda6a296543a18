package holders

import app.repository.LocationRepository
import app.repository.WaitlistRepository

/**
 * Holds the repository it was built over: the location repository, whose chosen place it forgets,
 * or the waitlist repository.
 */
class RepositoryHolder private constructor(private val repository: Any) {
    constructor(locationRepository: LocationRepository) : this(repository = locationRepository)

    constructor(waitlistRepository: WaitlistRepository) : this(repository = waitlistRepository)

    val locationRepository: LocationRepository
        get() = repository as LocationRepository

    val waitlistRepository: WaitlistRepository
        get() = repository as WaitlistRepository

    suspend fun clearLocationPreference() = locationRepository.clearLocationPreference()
}
