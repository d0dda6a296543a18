/*
 * Wraps exactly one repository in an Any field, and which of the five constructors is used decides
 * the repository. Each typed getter casts that field and throws ClassCastException unless the
 * holder was built from that type.
 */
package holders

import app.repository.LocationRepository
import app.repository.SettingsRepository
import app.repository.TheaterRepository
import app.repository.UserRepository
import app.repository.WaitlistRepository

/**
 * Holds the repository the DI builds it over: the location repository, to forget the chosen place;
 * the user repository, for the address; the settings repository, for the savings messages; the
 * theater repository, for a theater's info; or the waitlist repository.
 */
class RepositoryHolder private constructor(private val repository: Any) {
    constructor(locationRepository: LocationRepository) : this(repository = locationRepository)

    constructor(userRepository: UserRepository) : this(repository = userRepository)

    constructor(settingsRepository: SettingsRepository) : this(repository = settingsRepository)

    constructor(theaterRepository: TheaterRepository) : this(repository = theaterRepository)

    constructor(waitlistRepository: WaitlistRepository) : this(repository = waitlistRepository)

    /**
     * Each getter casts again on every read; nothing is cached or checked ahead of time.
     */
    val locationRepository: LocationRepository
        get() = repository as LocationRepository

    val userRepository: UserRepository
        get() = repository as UserRepository

    val settingsRepository: SettingsRepository
        get() = repository as SettingsRepository

    val theaterRepository: TheaterRepository
        get() = repository as TheaterRepository

    val waitlistRepository: WaitlistRepository
        get() = repository as WaitlistRepository

    /**
     * Goes through the location getter, so a holder built over any other repository throws
     * ClassCastException before the repository call starts.
     */
    suspend fun clearLocationPreference() = locationRepository.clearLocationPreference()
}
