/*
 * Suspending fetch of all reservations with metrics, or of one reservation by id in its own
 * ReservationById type.
 */
package app.datasource

import com.talvelin.domain.model.ReservationById
import com.talvelin.domain.model.ReservationsAndMetrics

interface ReservationRemoteDataSource {
    suspend fun getReservationsAndMetrics(): ReservationsAndMetrics

    suspend fun getReservation(reservationId: String): ReservationById
}
