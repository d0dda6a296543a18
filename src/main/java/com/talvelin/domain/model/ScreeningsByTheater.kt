/*
 * Pairs one theater's info with its movies and a nullable distance.
 */
package com.talvelin.domain.model

import com.talvelin.domain.model.movie.TheaterInfo

data class ScreeningsByTheater(
    val theaterInfo: TheaterInfo,
    val distance: Double?,
    val movies: List<MovieDetails>
)
