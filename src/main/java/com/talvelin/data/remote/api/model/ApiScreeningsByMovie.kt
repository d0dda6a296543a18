/*
 * Maps a Moshi-read screenings payload for one movie to the domain ScreeningsByMovie, handing the
 * approval flag to the movie info and the disabled qualifiers to every theater.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.MovieInfo
import com.talvelin.domain.model.movie.ScreeningsByMovie
import com.squareup.moshi.Json

@Keep
data class ApiScreeningsByMovie(
    @Json(name = "id") val id: String,
    @Json(name = "isApproved") val isApproved: Boolean?,
    @Json(name = "movieInfo") val movieInfo: ApiMovieInfo,
    @Json(name = "theaters") val theaters: List<ApiTheaterScreenings>?,
    @Json(name = "disabledQualifiers") val disabledQualifiers: List<String>?,
) {
    fun toDomain(): ScreeningsByMovie {
        val info: MovieInfo = movieInfo.toDomain(isApproved)
        // A missing theaters list yields an empty list rather than null.
        return ScreeningsByMovie(
            movieInfo = info,
            theatersScreenings = theaters?.map { it.toDomain(disabledQualifiers = disabledQualifiers) } ?: emptyList(),
        )
    }
}
