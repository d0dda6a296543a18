/*
 * Exposes the user repository as a property, while kind is only a constructor parameter.
 */
package app.subscription

import app.repository.UserRepository

class UserRepositoryHolderB(
    val userRepository: UserRepository,
    kind: Int,
)
