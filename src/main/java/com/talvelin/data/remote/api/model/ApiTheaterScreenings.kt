package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import yr.Json
import yr.JsonClass

/**
 * All four fields are required; a missing or null value fails parsing.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ApiTheaterScreenings(
    @Json(name = "id")
    val id: String,
    @Json(name = "theaterInfo")
    val theaterInfo: ApiTheaterInfo,
    @Json(name = "distance")
    val distance: Double,
    @Json(name = "screenings")
    val screenings: List<ApiScreening>,
)
