/*
 * Holds one ticket reservation for display and derives formatted time and date strings from its
 * expiration and show time.
 */
package com.talvelin.app.presentation.models

import app.extensions.formatDate
import app.extensions.formatTime
import com.talvelin.app.presentation.models.location.PCodeFormat
import java.util.Date
import java.util.TimeZone

data class PTicketReservation(
    val id: String,
    val isCurrentReservation: Boolean,
    val expiration: Date?,
    val kind: PTicketType,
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
    val confirmationCodeFormat: PCodeFormat?,
    val confirmationCode: String?,
    val createdAt: String,
    val seat: String?,
) {
    val expirationTime: String
        get() {
            // A null expiration yields an empty string rather than null.
            return expiration?.let {
                it.formatTime(TimeZone.getDefault())
            } ?: ""
        }

    /**
     * Uses UTC, while expirationTime uses the default zone, so the two getters can render the same
     * instant differently.
     */
    val showtime: String
        get() = showTime.formatTime(TimeZone.getTimeZone("UTC"))

    val showtimeDate: String
        get() {
            // No time zone is passed here, unlike both time getters.
            return showTime.formatDate()
        }
}
