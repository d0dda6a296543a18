/*
 * Holds a user repository and an integer kind as public read-only properties.
 */
package app.subscription

import app.repository.UserRepository

class UserRepositoryDispatcherB(
    val userRepository: UserRepository,
    val kind: Int,
)
