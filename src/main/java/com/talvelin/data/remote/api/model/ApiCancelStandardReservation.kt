package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.CancelStandardReservation

@Keep
data class ApiCancelStandardReservation(
    val id: String,
    val userId: String,
    val subscriptionId: String,
    val cardId: String,
    val movieId: String,
    val theaterId: String,
    val checkInId: String,
    val format: String,
    val type: String,
    val ticketBucket: String,
    val credits: Int,
    val amount: Int,
    val dateTime: String,
    val startTime: String,
    val status: String,
    val createdAt: String,
    val updatedAt: String
) {
    /**
     * Copies every field one to one with no conversion, so a new field must be added here as well.
     */
    fun toDomain() = CancelStandardReservation(
        id = id,
        userId = userId,
        subscriptionId = subscriptionId,
        cardId = cardId,
        movieId = movieId,
        theaterId = theaterId,
        checkInId = checkInId,
        format = format,
        type = type,
        ticketBucket = ticketBucket,
        credits = credits,
        amount = amount,
        dateTime = dateTime,
        startTime = startTime,
        status = status,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}
