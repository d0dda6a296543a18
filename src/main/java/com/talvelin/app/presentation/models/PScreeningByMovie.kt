/*
 * Presentation pairing of one movie's info with its per-theater screenings.
 */
package com.talvelin.app.presentation.models

data class PScreeningByMovie(
    val theatersScreenings: List<PTheaterScreenings>,
    val movieInfo: PMovieInfo,
)
