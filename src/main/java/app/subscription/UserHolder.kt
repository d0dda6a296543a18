/*
 * Holds a user repository as a public property, and declares no behaviour.
 */
package app.subscription

import app.repository.UserRepository

class UserHolder(val userRepository: UserRepository, kind: Int)
