package holders

import app.repository.WaitlistRepository

/**
 * Holds the repository it was built over; callers cast repository to the one they expect.
 */
class RepositoryHolder {
    @JvmField
    val repository: Any

    constructor(waitlistRepository: WaitlistRepository) {
        repository = waitlistRepository
    }
}
