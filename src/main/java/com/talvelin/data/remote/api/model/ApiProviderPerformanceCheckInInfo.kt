/*
 * Carries a performance's credits, times, identifiers and qualifiers for check-in. Only isOnline
 * and screeningId may be null.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep

@Keep
data class ApiProviderPerformanceCheckInInfo(
    val credits: Int,
    val serviceFeeCredits: Int,
    val isOnline: Boolean?,
    val dateTime: String,
    val providerMovieId: String,
    val screeningId: String?,
    val qualifiers: List<String>,
    val movieId: String,
    val providerTheaterId: String,
    val startTime: String,
    val theaterId: String
)
