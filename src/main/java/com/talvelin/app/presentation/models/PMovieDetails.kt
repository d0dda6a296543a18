/*
 * Holds a movie's presentation info, optional approval flag and optional screenings.
 */
package com.talvelin.app.presentation.models

data class PMovieDetails(
    val isApproved: Boolean?,
    val movieInfo: PMovieInfo,
    val screenings: List<PScreening>?
)
