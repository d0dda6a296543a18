/*
 * Holds a ticket reservation's movie, theater, screening and ticket-type identifiers, with
 * optional credits, show time, screening id and confirmation code.
 */
package com.talvelin.app.presentation.models.checkin

import com.talvelin.app.presentation.models.PTicketType
import com.talvelin.app.presentation.models.location.PCodeFormat

data class PTicketReservationInfo(
    val ticketType: PTicketType?,
    val credits: Int? = null,
    val reservationId: String,
    val externalMovieId: String,
    val movieId: String,
    val theaterId: String,
    val theaterName: String,
    val theaterAddress: String,
    val showTime: String? = null,
    val screeningId: String? = null,
    val externalScreeningId: String,
    val ticketTypeId: String,
    val confirmationCode: String? = null,
    val confirmationCodeFormat: PCodeFormat = PCodeFormat.UNKNOWN,
)
