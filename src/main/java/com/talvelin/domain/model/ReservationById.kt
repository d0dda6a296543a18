/*
 * Holds a flattened reservation view that combines movie, theater, pricing and schedule details,
 * mostly as strings.
 */
package com.talvelin.domain.model

/**
 * Unlike Reservation, timestamps and kind are Strings here; qualifiers may be null or contain null
 * entries.
 */
data class ReservationById(
    val id: String,
    val createdAt: String,
    val expiration: String,
    val kind: String,
    val movieId: String,
    val movieTitle: String,
    val landscapeUrl: String,
    val showTime: String,
    val credits: Long,
    val baseCredits: Long,
    val serviceFeeCredits: Long,
    val isOnline: Boolean,
    val theaterId: String,
    val theaterName: String,
    val city: String,
    val state: String,
    val postalCode: String,
    val providerTheaterId: String,
    val format: String,
    val dateTime: String,
    val qualifiers: List<String?>?
)
