package api

import app.repository.PlanRepository
import app.repository.UserRepository

/**
 * Holds the repository it was built over; callers cast repository to the one they expect.
 */
class ReservationApi {
    @JvmField
    val repository: Any

    constructor(userRepository: UserRepository) {
        repository = userRepository
    }

    constructor(planRepository: PlanRepository) {
        repository = planRepository
    }
}
