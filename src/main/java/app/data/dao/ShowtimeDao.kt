/*
 * Declares suspending access to stored ticket reservations; ShowtimeDatabase implements it, and
 * the by-id lookup may give null.
 */
package app.data.dao

import app.local.model.LocalTicketReservation

/**
 * The stored ticket reservations ("showtimes").
 */
interface ShowtimeDao {

    suspend fun deleteAllShowtimes()

    suspend fun getShowtimes(): List<LocalTicketReservation>

    suspend fun getShowtimeById(id: String): LocalTicketReservation?

    suspend fun insertShowtimes(vararg localTicketReservationArr: LocalTicketReservation)
}
