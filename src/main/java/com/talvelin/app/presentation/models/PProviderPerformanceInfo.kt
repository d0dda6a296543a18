/*
 * Serializable presentation copy of a provider performance: credit prices, online flag, ids and
 * time strings; only externalScreeningId is nullable, defaulting to an empty string.
 */
package com.talvelin.app.presentation.models

import kotlinx.serialization.Serializable

@Serializable
data class PProviderPerformanceInfo(
    val credits: Int,
    val serviceFeeCredits: Int,

    val isOnline: Boolean,
    val dateTime: String,
    val externalMovieId: String,
    val externalScreeningId: String? = "",
    val qualifiers: List<String>,

    val movieId: String,
    val providerTheaterId: String,
    val startTime: String,

    val theaterId: String,
    val ticketTypeId: String,
)
