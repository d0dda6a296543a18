/*
 * Holds one ticket reservation as flat data: the movie, the theater and its address, the show
 * time, the credit amounts and the confirmation details. Expiration, code format, code and seat
 * may each be null.
 */
package app.local.model

import com.talvelin.domain.model.CodeFormat
import com.talvelin.domain.model.movie.TicketType
import java.util.Date

data class LocalTicketReservation(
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
    val seat: String?
)
