/*
 * Holds the location nested under a geometry JSON key; Moshi reads it through
 * ApiGoogleMapGeometryJsonAdapter.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ApiGoogleMapGeometry(
    @Json(name = "location")
    val location: ApiGoogleMapLocation
)
