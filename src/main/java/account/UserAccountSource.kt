package account

import app.repository.UserRepository

/**
 * Holds the user repository for the home screen's account reads.
 */
class UserAccountSource(val userRepository: UserRepository)
