/*
 * Kind 0 returns the repository's token, and any other kind runs the sign-in call and returns its
 * result.
 */
package app.subscription

import app.repository.UserRepository

class SignInUseCase(val userRepository: UserRepository, val kind: Int) {
    suspend fun execute(): Any? {
        when (kind) {
            0 -> return userRepository.getDranebexToken()
            else -> return userRepository.signInDranebex()
        }
    }
}
