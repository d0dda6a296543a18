/*
 * Returns the repository's user session flow as it is, and emitted sessions may be null.
 */
package app.subscription

import app.repository.UserRepository
import com.talvelin.domain.model.UserSession
import kotlinx.coroutines.flow.Flow

class UserFlowUseCase(val userRepository: UserRepository, kind: Int) {
    fun getUserFlow(): Flow<UserSession?> {
        return userRepository.getUserSessionFlow()
    }
}
