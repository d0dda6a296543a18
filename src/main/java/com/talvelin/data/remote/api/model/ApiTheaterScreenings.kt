/*
 * Holds one theater's decoded JSON record, with its id, theater details, distance and list of
 * screenings, each required and non-null.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
