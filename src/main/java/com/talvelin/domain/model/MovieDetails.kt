/*
 * Pairs a MovieInfo with a nullable approval flag and a nullable Screening list.
 */
package com.talvelin.domain.model

import com.talvelin.domain.model.movie.Screening

data class MovieDetails(
    val isApproved: Boolean?,
    val movieInfo: MovieInfo,
    val screenings: List<Screening>?
)
