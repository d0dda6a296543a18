/*
 * Carries one ticket reservation as an immutable value: the movie, the theater and its location,
 * the showtime, the credit amounts, and an optional confirmation code with its format.
 */
package com.talvelin.domain.model

import com.talvelin.domain.model.movie.TicketType
import java.util.Date

/**
 * Expiration, seat and the confirmation fields may be null and need handling by callers; showTime
 * may not.
 */
data class TicketReservation(
    val id: String,
    val isCurrentReservation: Boolean,
    val expiration: Date?,
    val kind: TicketType,
    val movieId: String,
    val movieTitle: String,
    val landscapeUrl: String,
    val imageUrl: String,
    val theaterId: String,
    val city: String,
    val state: String,
    val postalCode: String,
    val theaterName: String,
    val showTime: Date,
    val credits: Int,
    val baseCredits: Int,
    val serviceFeeCredits: Int,
    val isOnline: Boolean,
    val confirmationCodeFormat: CodeFormat?,
    val confirmationCode: String?,
    val createdAt: String,
    val seat: String?,
)
