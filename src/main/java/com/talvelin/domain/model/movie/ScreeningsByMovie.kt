/*
 * Pairs one movie's info with its list of per-theater screenings, compared by value.
 */
package com.talvelin.domain.model.movie

import com.talvelin.domain.model.MovieInfo
import com.talvelin.domain.model.TheaterScreenings

data class ScreeningsByMovie(
    val movieInfo: MovieInfo,
    val theatersScreenings: List<TheaterScreenings>
)
