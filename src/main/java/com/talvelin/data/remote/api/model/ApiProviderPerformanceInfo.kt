package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Wire keys are pinned by Json and equal the property names. There is no isOnline field, and
 * only ticketTypeId may be null.
 */
@Keep
data class ApiProviderPerformanceInfo(
    @Json(name = "credits")
    val credits: Int,
    @Json(name = "serviceFeeCredits")
    val serviceFeeCredits: Int,
    @Json(name = "dateTime")
    val dateTime: String,
    @Json(name = "externalMovieId")
    val externalMovieId: String,
    @Json(name = "externalScreeningId")
    val externalScreeningId: String,
    @Json(name = "qualifiers")
    val qualifiers: List<String>,
    @Json(name = "movieId")
    val movieId: String,
    @Json(name = "providerTheaterId")
    val providerTheaterId: String,
    @Json(name = "startTime")
    val startTime: String,
    @Json(name = "theaterId")
    val theaterId: String,
    @Json(name = "ticketTypeId")
    val ticketTypeId: String?
)
