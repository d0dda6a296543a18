/*
 * Keeps whichever repository its public constructor received in one untyped field, so one class
 * can be built over three repository types.
 */
package adapter

import app.repository.PlanRepository
import app.repository.ReservationRepository
import app.repository.UserRepository

/**
 * Holds the repository the DI builds it over: the reservation repository, for one reservation's
 * details, or the user or plan repository, which callers cast repository to.
 */
class RepositoryAdapter private constructor(val repository: Any) {
    constructor(reservationRepository: ReservationRepository) : this(repository = reservationRepository)

    constructor(userRepository: UserRepository) : this(repository = userRepository)

    constructor(planRepository: PlanRepository) : this(repository = planRepository)

    /**
     * The getter casts the stored repository, so it returns only when the reservation constructor
     * was used; otherwise the cast throws ClassCastException.
     */
    val reservationRepository: ReservationRepository
        get() = repository as ReservationRepository
}
