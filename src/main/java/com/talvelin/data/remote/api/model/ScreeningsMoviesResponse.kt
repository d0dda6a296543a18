package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Response wrapper that holds the raw screenings and theaters from the api
 */
@Keep
data class ScreeningsMoviesResponse(
    @Json(name = "screenings") val screenings: List<ApiScreening>,
    @Json(name = "theaters") val theaters: List<ApiTheater>
)
