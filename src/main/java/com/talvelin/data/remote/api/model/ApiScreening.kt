/*
 * Describes one screening date from the API with its qualifiers and show times, and its JSON keys
 * match the property names.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ApiScreening(
    @Json(name = "date") val date: String,
    @Json(name = "qualifiers") val qualifiers: List<String>,
    @Json(name = "showTimes") val showTimes: List<ApiShowTimes>,
)
