/*
 * Converts reservations and saving metrics between domain models and the local DAO entities. Reads
 * join the stored showtime list with the stored metrics into one ReservationsAndMetrics, and
 * writes copy domain fields one by one into local entities. Reservations are replaced by calling
 * clearReservations and then insertReservation for each item.
 */
package app.reservation.data

import app.data.dao.MetricsDao
import app.data.dao.ShowtimeDao
import app.datasource.ReservationLocalDataSource
import app.local.model.ActivationState
import app.local.model.LocalReservationMetrics
import app.local.model.LocalTicketReservation
import com.talvelin.domain.model.ReservationMetrics
import com.talvelin.domain.model.ReservationsAndMetrics
import com.talvelin.domain.model.SavingMetrics
import com.talvelin.domain.model.TicketReservation
import transport.toDomain

internal class ReservationLocalDataSourceImpl(
    private val ticketReservationDao: ShowtimeDao,
    private val reservationMetricsDao: MetricsDao,
) : ReservationLocalDataSource {

    /**
     * Reservations are still returned when no metrics are stored; only the metrics part becomes
     * null.
     */
    override suspend fun getReservationsAndMetrics(): ReservationsAndMetrics {
        val reservations =
            ticketReservationDao.getShowtimes().map(LocalTicketReservation::toDomain)
        val metricsSavings =
            reservationMetricsDao.getAll()?.run(LocalReservationMetrics::savings)?.run {
                SavingMetrics(
                    monthToDatePercent = monthToDatePercent,
                    yearToDatePercent = yearToDatePercent,
                    averageSavingsPercent = averageSavingsPercent,
                )
            }
        // ReservationMetrics is built from the savings alone, so a null savings value gives null
        // metrics.
        val reservationMetrics = metricsSavings?.let(::ReservationMetrics)
        return ReservationsAndMetrics(reservations = reservations, metrics = reservationMetrics)
    }

    override suspend fun saveMetrics(metrics: ReservationMetrics) {
        // Every save uses the fixed id 1, so metrics are kept under one key rather than under a
        // new id per save.
        reservationMetricsDao.insert(
            LocalReservationMetrics(
                id = 1,
                savings = ActivationState(
                    monthToDatePercent = metrics.savings.monthToDatePercent,
                    yearToDatePercent = metrics.savings.yearToDatePercent,
                    averageSavingsPercent = metrics.savings.averageSavingsPercent,
                )
            )
        )
    }

    override suspend fun clearReservations() {
        // Deletes every stored showtime, so the local store is empty until insertReservation is
        // called again.
        ticketReservationDao.deleteAllShowtimes()
    }

    override suspend fun insertReservation(reservation: TicketReservation) {
        ticketReservationDao.insertShowtimes(
            LocalTicketReservation(
                id = reservation.id,
                isCurrentReservation = reservation.isCurrentReservation,
                expiration = reservation.expiration,
                kind = reservation.kind,
                movieId = reservation.movieId,
                movieTitle = reservation.movieTitle,
                landscapeUrl = reservation.landscapeUrl,
                imageUrl = reservation.imageUrl,
                theaterId = reservation.theaterId,
                city = reservation.city,
                state = reservation.state,
                postalCode = reservation.postalCode,
                theaterName = reservation.theaterName,
                showTime = reservation.showTime,
                credits = reservation.credits,
                baseCredits = reservation.baseCredits,
                serviceFeeCredits = reservation.serviceFeeCredits,
                isOnline = reservation.isOnline,
                confirmationCodeFormat = reservation.confirmationCodeFormat,
                confirmationCode = reservation.confirmationCode,
                createdAt = reservation.createdAt,
                seat = reservation.seat
            )
        )
    }

    /**
     * Returns null when no stored showtime has this id.
     */
    override suspend fun getReservation(reservationId: String): TicketReservation? =
        ticketReservationDao.getShowtimeById(reservationId)
            ?.run(LocalTicketReservation::toDomain)
}
