/*
 * Holds a movie's details from the API: id and movieInfo are required, and isApproved and
 * screenings may be null or absent.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ApiMovieDetails(
    @Json(name = "id") val id: String,
    @Json(name = "isApproved") val isApproved: Boolean?,
    @Json(name = "movieInfo") val movieInfo: ApiMovieInfo,
    @Json(name = "screenings") val screenings: List<ApiScreening>?
)
