/*
 * Suspending contract for the device's copy of reservations and their metrics, read together but
 * saved separately.
 */
package app.datasource

import com.talvelin.domain.model.ReservationMetrics
import com.talvelin.domain.model.ReservationsAndMetrics
import com.talvelin.domain.model.TicketReservation

interface ReservationLocalDataSource {
    suspend fun getReservationsAndMetrics(): ReservationsAndMetrics

    suspend fun saveMetrics(metrics: ReservationMetrics)

    suspend fun clearReservations()

    suspend fun insertReservation(reservation: TicketReservation)

    /**
     * Nullable, so callers must handle an id with no stored reservation.
     */
    suspend fun getReservation(reservationId: String): TicketReservation?
}
