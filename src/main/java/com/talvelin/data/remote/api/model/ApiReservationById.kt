/*
 * Holds a reservation fetched by id, together with its movie and theater details. Its times arrive
 * as strings, unlike ApiReservation's Long values. qualifiers is the only nullable field, so it
 * may be absent.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep

@Keep
data class ApiReservationById(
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
    val qualifiers: List<String>?
)
