/*
 * Holds one movie as the remote API sends it, with a Moshi adapter generated for it. The @Json
 * names map the JSON keys ratings and runTime onto rating and runningTime, and only directors may
 * be null.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ApiMovie(
    @Json(name = "genres") val genres: List<String>,
    @Json(name = "id") val id: String,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "landscapeImageUrl") val landscapeImageUrl: String,
    @Json(name = "ratings") val rating: String,
    @Json(name = "releaseDate") val releaseDate: String,
    @Json(name = "runTime") val runningTime: Int,
    @Json(name = "shortDescription") val shortDescription: String,
    @Json(name = "longDescription") val longDescription: String,
    @Json(name = "createdAt") val createdAt: String,
    @Json(name = "title") val title: String,
    @Json(name = "directors") val directors: List<String>?
)
