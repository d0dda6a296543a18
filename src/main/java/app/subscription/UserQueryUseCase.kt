/*
 * Holds a user repository and an integer kind, and declares no behaviour.
 */
package app.subscription

import app.repository.UserRepository

class UserQueryUseCase(val userRepository: UserRepository, val kind: Int)
