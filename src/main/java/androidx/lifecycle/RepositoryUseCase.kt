/*
 * Wraps one of three repositories chosen by constructor and, on execute(), dispatches on its
 * runtime type, so callers must cast the untyped result to what that repository returns.
 */
package androidx.lifecycle

import app.repository.MovieRepository
import app.repository.SettingsRepository
import app.repository.WaitlistRepository

/**
 * A use case over the repository it was built with; execute() does that repository's one job.
 */
class RepositoryUseCase {
    /**
     * Plain Java field; each constructor sets it once and nothing changes it afterwards.
     */
    @JvmField
    val repository: Any

    /**
     * Each constructor fixes which branch execute() will take.
     */
    constructor(waitlistRepository: WaitlistRepository) {
        repository = waitlistRepository
    }

    constructor(movieRepository: MovieRepository) {
        repository = movieRepository
    }

    constructor(settingsRepository: SettingsRepository) {
        repository = settingsRepository
    }

    /**
     * Over the waitlist repository it forgets the saved waitlist user (signing out of the
     * waitlist); over the movie repository it returns the poster URLs; over the settings
     * repository, the flow of the title shown when no showtime is in the user's area.
     */
    suspend fun execute(): Any? = when (val source = repository) {
        is WaitlistRepository -> source.saveWaitlistUser(null)
        is MovieRepository -> source.getPosters()
        is SettingsRepository -> source.getStringSettingR()
        else -> null
    }
}
