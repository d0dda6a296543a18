/*
 * Models one theater's screenings as the API returns them and turns them into the domain
 * ScreeningsByTheater, passing the theater's disabled qualifiers to each movie's conversion.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.ScreeningsByTheater
import com.squareup.moshi.Json

@Keep
data class ApiScreeningByTheater(
    @Json(name = "id") val id: String,
    @Json(name = "isApproved") val isApproved: Boolean?,
    @Json(name = "distance") val distance: Double?,
    @Json(name = "theaterInfo") val theaterInfo: ApiTheaterInfo,
    @Json(name = "movies") val movies: List<ApiMovieDetails>?,
    @Json(name = "disabledQualifiers") val disabledQualifiers: List<String>?,
) {
    /**
     * Leaves out id and isApproved, turns a null movies list into an empty list, and passes null
     * disabledQualifiers on as an empty list.
     */
    fun toDomain(): ScreeningsByTheater = ScreeningsByTheater(
        theaterInfo = theaterInfo.toDomain(),
        distance = distance,
        movies = movies?.map { it.toDomain(disabledQualifiers.orEmpty()) }.orEmpty(),
    )
}
