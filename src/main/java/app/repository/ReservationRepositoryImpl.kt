/*
 * Each list fetch replaces the local cache. The remote result is returned unchanged after the
 * cache is cleared and refilled, so getTicketReservation only sees what the latest fetch stored.
 * getReservation always goes to the remote source and never touches the cache.
 */
package app.repository

import app.datasource.ReservationLocalDataSource
import app.datasource.ReservationRemoteDataSource
import com.talvelin.domain.model.ReservationById
import com.talvelin.domain.model.ReservationsAndMetrics
import com.talvelin.domain.model.TicketReservation

/**
 * Reservations come from the backend; the list is cached so that one reservation can be shown
 * again by id without another call.
 */
class ReservationRepositoryImpl(
    private val reservationRemoteDataSource: ReservationRemoteDataSource,
    private val reservationLocalDataSource: ReservationLocalDataSource,
) : ReservationRepository {

    /**
     * If the remote call throws, the cache is left as it was. A null reservations list leaves it
     * cleared and empty, and null metrics skip saveMetrics.
     */
    override suspend fun getReservationsAndMetrics(): ReservationsAndMetrics =
        reservationRemoteDataSource.getReservationsAndMetrics().also { fresh ->
            reservationLocalDataSource.clearReservations()
            fresh.reservations?.forEach { reservationLocalDataSource.insertReservation(it) }
            fresh.metrics?.let { reservationLocalDataSource.saveMetrics(it) }
        }

    override suspend fun getTicketReservation(reservationId: String): TicketReservation? =
        reservationLocalDataSource.getReservation(reservationId)

    override suspend fun getReservation(reservationId: String): ReservationById =
        reservationRemoteDataSource.getReservation(reservationId)
}
