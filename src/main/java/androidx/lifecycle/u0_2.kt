package androidx.lifecycle

import app.repository.MovieRepository
import app.repository.WaitlistRepository

/**
 * A use case over the repository it was built with; a() does that repository's one job.
 */
class u0_2 {
    @JvmField
    val repository: Any

    constructor(waitlistRepository: WaitlistRepository) {
        repository = waitlistRepository
    }

    constructor(movieRepository: MovieRepository) {
        repository = movieRepository
    }

    /**
     * Over the waitlist repository it forgets the saved waitlist user (signing out of the
     * waitlist); over the movie repository it returns the poster URLs.
     */
    suspend fun a(): Any? = when (val source = repository) {
        is WaitlistRepository -> source.saveWaitlistUser(null)
        is MovieRepository -> source.getPosters()
        else -> null
    }
}
