package adapter

import app.repository.ReservationRepository

/**
 * Holds the repository the DI builds it over; here the reservation repository, for one
 * reservation's details.
 */
class RepositoryAdapter private constructor(private val repository: Any) {
    constructor(reservationRepository: ReservationRepository) : this(repository = reservationRepository)

    val reservationRepository: ReservationRepository
        get() = repository as ReservationRepository
}
