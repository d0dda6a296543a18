package data

import app.repository.LinkedAccountRepository

/**
 * Holds the repository it was built over; callers cast repository to the one they expect.
 */
class RepositorySource {
    @JvmField
    val repository: Any

    constructor(linkedAccountRepository: LinkedAccountRepository) {
        repository = linkedAccountRepository
    }
}
