package search

import app.repository.WaitlistRepository

/**
 * Holds the repository it was built over; callers cast value to the one they expect.
 */
class ResultCallback {
    @JvmField
    val value: Any

    constructor(waitlistRepository: WaitlistRepository) {
        value = waitlistRepository
    }
}
