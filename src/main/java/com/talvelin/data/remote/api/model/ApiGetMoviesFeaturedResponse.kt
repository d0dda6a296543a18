/*
 * Wraps the featured movie list under the JSON key movies.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ApiGetMoviesFeaturedResponse(
    @Json(name = "movies")
    val movies: List<ApiMovie>
)
