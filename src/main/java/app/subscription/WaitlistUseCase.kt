/*
 * Saves a waitlist user and returns Unit, or reads back the saved waitlist user; both calls go
 * straight to the repository.
 */
package app.subscription

import app.repository.WaitlistRepository
import com.talvelin.domain.model.WaitlistUserSaved

class WaitlistUseCase(val waitlistRepository: WaitlistRepository, kind: Int) {
    suspend fun saveWaitlistUser(value: WaitlistUserSaved): Any? {
        waitlistRepository.saveWaitlistUser(value)
        return Unit
    }

    suspend fun getWaitlist(): Any? {
        return waitlistRepository.getWaitlistUserSaved()
    }
}
