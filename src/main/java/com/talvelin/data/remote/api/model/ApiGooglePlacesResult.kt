/*
 * Wraps the results array of a places response as a non-null list of ApiGoogleMapResult.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ApiGooglePlacesResult(
    @Json(name = "results") val results: List<ApiGoogleMapResult>
)
