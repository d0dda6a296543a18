/*
 * Passes the flag, null included, to the repository's biometric setter, then returns Unit.
 */
package app.subscription

import app.repository.UserRepository

class UserFlagUseCase(val userRepository: UserRepository, val kind: Int) {
    suspend fun updateFlag(flag: Boolean?): Any? {
        userRepository.setBiometricValue(flag)
        return Unit
    }
}
