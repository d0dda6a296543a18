package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import serialization.JsonName

/**
 * Wire keys are pinned by JsonName and equal the property names. There is no isOnline field, and
 * only ticketTypeId may be null.
 */
@Keep
data class ApiProviderPerformanceInfo(
    @JsonName(name = "credits")
    val credits: Int,
    @JsonName(name = "serviceFeeCredits")
    val serviceFeeCredits: Int,
    @JsonName(name = "dateTime")
    val dateTime: String,
    @JsonName(name = "externalMovieId")
    val externalMovieId: String,
    @JsonName(name = "externalScreeningId")
    val externalScreeningId: String,
    @JsonName(name = "qualifiers")
    val qualifiers: List<String>,
    @JsonName(name = "movieId")
    val movieId: String,
    @JsonName(name = "providerTheaterId")
    val providerTheaterId: String,
    @JsonName(name = "startTime")
    val startTime: String,
    @JsonName(name = "theaterId")
    val theaterId: String,
    @JsonName(name = "ticketTypeId")
    val ticketTypeId: String?
)
