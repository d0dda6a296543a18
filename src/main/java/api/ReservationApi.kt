package api

import app.repository.PlanRepository
import app.repository.UserRepository

/**
 * Holds the repository it was built over: the plan repository that payment intents go through,
 * or the user repository that password-reset e-mails go through.
 */
class ReservationApi private constructor(private val repository: Any) {
    constructor(planRepository: PlanRepository) : this(repository = planRepository)

    constructor(userRepository: UserRepository) : this(repository = userRepository)

    val planRepository: PlanRepository
        get() = repository as PlanRepository

    val userRepository: UserRepository
        get() = repository as UserRepository
}
