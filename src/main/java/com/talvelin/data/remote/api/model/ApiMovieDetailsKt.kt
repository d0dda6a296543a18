/*
 * Maps API movie details to the domain MovieDetails, passing isApproved into the movie info
 * mapping and keeping absent screenings null, not empty.
 */
@file:JvmName("ApiMovieDetailsKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.MovieDetails

@Keep
fun ApiMovieDetails.toDomain(disabledQualifiers: List<String>): MovieDetails {
    return MovieDetails(
        isApproved,
        movieInfo.toDomain(isApproved),
        screenings?.map { screening -> screening.toDomain(disabledQualifiers) }
    )
}
