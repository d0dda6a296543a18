/*
 * Holds credit pricing and an online flag together with provider-side and internal movie and
 * theater ids.
 */
package com.talvelin.domain.model.movie

/**
 * Only screeningId has a default, and that default is an empty string, not null.
 */
data class ProviderPerformanceInfo(
    val credits: Int,
    val serviceFeeCredits: Int,
    val isOnline: Boolean,
    val dateTime: String,
    val externalMovieId: String,
    val externalScreeningId: String?,
    val screeningId: String? = "",
    val qualifiers: List<String>,
    val movieId: String,
    val providerTheaterId: String,
    val startTime: String,
    val theaterId: String,
    val ticketTypeId: String?
)
