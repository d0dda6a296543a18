/*
 * Keeps one repository, chosen by constructor, in a private untyped field and exposes three
 * casting getters. Only the getter matching the constructor that was used returns; the other two
 * throw ClassCastException, so each caller must read the getter for the repository it was built
 * with.
 */
package api

import app.repository.PlanRepository
import app.repository.ReservationRepository
import app.repository.UserRepository

/**
 * Holds the repository the DI builds it over: the plan repository that payment intents go through,
 * the reservation repository that lists the reservations, or the user repository that
 * password-reset e-mails go through.
 */
class ReservationApi private constructor(private val repository: Any) {
    constructor(planRepository: PlanRepository) : this(repository = planRepository)

    constructor(reservationRepository: ReservationRepository) : this(repository = reservationRepository)

    constructor(userRepository: UserRepository) : this(repository = userRepository)

    val planRepository: PlanRepository
        get() = repository as PlanRepository

    val reservationRepository: ReservationRepository
        get() = repository as ReservationRepository

    val userRepository: UserRepository
        get() = repository as UserRepository
}
