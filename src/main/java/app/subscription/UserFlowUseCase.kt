package app.subscription

import app.repository.UserRepository
import q00.g_2

class UserFlowUseCase(val userRepository: UserRepository, kind: Int) {
    /**
     * Not suspending and no kind switch: it hands back the repository's session result unchanged.
     */
    fun getUserFlow(): g_2 {
        return userRepository.getUserSessionFlow()
    }
}
