/*
 * Holds one place result: its name, its address from the formatted_address key, and the nested
 * geometry with coordinates.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ApiGoogleMapResult(
    @Json(name = "formatted_address")
    val formattedAddress: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "geometry")
    val geometry: ApiGoogleMapGeometry
)
