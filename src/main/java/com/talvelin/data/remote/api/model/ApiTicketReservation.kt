package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.TicketReservation
import java.util.Date

/**
 * expiration, confirmationCodeFormat, confirmationCode and seat are the only nullable fields, and
 * the rest must be present when the record is built.
 */
@Keep
data class ApiTicketReservation(
    val id: String,
    val isCurrentReservation: Boolean,
    val expiration: Date?,
    val kind: ApiTicketType,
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
    val confirmationCodeFormat: ApiCodeFormat?,
    val confirmationCode: String?,
    val createdAt: String,
    val seat: String?,
) {
    /**
     * A null confirmationCodeFormat stays null through the safe call instead of being mapped.
     */
    fun toDomain() = TicketReservation(
        id = id,
        isCurrentReservation = isCurrentReservation,
        expiration = expiration,
        kind = kind.toDomain(),
        movieId = movieId,
        movieTitle = movieTitle,
        landscapeUrl = landscapeUrl,
        imageUrl = imageUrl,
        theaterId = theaterId,
        city = city,
        state = state,
        postalCode = postalCode,
        theaterName = theaterName,
        showTime = showTime,
        credits = credits,
        baseCredits = baseCredits,
        serviceFeeCredits = serviceFeeCredits,
        isOnline = isOnline,
        confirmationCodeFormat = confirmationCodeFormat?.toDomain(),
        confirmationCode = confirmationCode,
        createdAt = createdAt,
        seat = seat,
    )
}
