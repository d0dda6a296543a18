package app.reservation

import app.datasource.ReservationRemoteDataSource
import app.repository.ReservationRepository

/**
 * Holds one of several dependency types as a single [target].
 */
class ReservationHolder {
    /**
     * Typed as Any, so callers must check which wrapped type it holds.
     */
    val target: Any

    /** Wraps a ReservationSource as the target. */
    constructor(source: ReservationRemoteDataSource) {
        target = source
    }

    /** Wraps a ReservationRepository as the target. */
    constructor(ticketReservationRepository: ReservationRepository) {
        target = ticketReservationRepository
    }
}
