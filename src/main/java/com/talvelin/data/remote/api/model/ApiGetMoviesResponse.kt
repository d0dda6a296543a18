/*
 * Carries three movie lists, read from the JSON keys comingSoon, newReleases and topBoxOffice, in
 * one response.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ApiGetMoviesResponse(
    @Json(name = "comingSoon")
    val comingSoon: List<ApiMovie>,
    @Json(name = "newReleases")
    val newReleases: List<ApiMovie>,
    @Json(name = "topBoxOffice")
    val topBoxOffice: List<ApiMovie>
)
