/*
 * Groups credit and service-fee counts with movie, theater and provider identifiers and time
 * strings, all as plain values.
 */
package com.talvelin.domain.model.movie

data class AdditionalCreditsInfo(
    val credits: Int,
    val serviceFeeCredits: Int,
    val isOnline: Boolean,
    val dateTime: String,
    val format: String,
    val movieId: String,
    val providerTheaterId: String,
    val startTime: String,
    val theaterId: String,
    val providerMovieId: String,
    val screeningId: String?,
    val qualifiers: List<String>?
)
