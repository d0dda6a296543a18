package api

import app.repository.PlanRepository
import app.repository.ReservationRepository

/**
 * Holds the repository the DI builds it over: the plan repository that payment intents for extra
 * credits go through, or the reservation repository that lists the reservations.
 */
class ReservationApi private constructor(private val repository: Any) {
    constructor(planRepository: PlanRepository) : this(repository = planRepository)

    constructor(reservationRepository: ReservationRepository) : this(repository = reservationRepository)

    val planRepository: PlanRepository
        get() = repository as PlanRepository

    val reservationRepository: ReservationRepository
        get() = repository as ReservationRepository
}
