/*
 * Carries check-in data: format, credit and service-fee counts, date and start times, and movie
 * and theater ids; screeningId, isOnline and qualifiers may be null.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep

@Keep
data class ApiAdditionalCreditsCheckIn(
    val format: String,
    val credits: Int,
    val serviceFeeCredits: Int,
    val isOnline: Boolean?,
    val dateTime: String,
    val providerMovieId: String,
    val screeningId: String?,
    val movieId: String,
    val providerTheaterId: String,
    val startTime: String,
    val theaterId: String,
    val qualifiers: List<String>?
)
