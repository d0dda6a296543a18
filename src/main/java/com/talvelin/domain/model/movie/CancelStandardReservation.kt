/*
 * Holds a reservation's user, subscription, card, movie and theater identifiers with credits,
 * amount, time strings, status and timestamps; every field is non-null.
 */
package com.talvelin.domain.model.movie

data class CancelStandardReservation(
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
)
