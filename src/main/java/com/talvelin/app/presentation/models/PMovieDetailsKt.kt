/*
 * Converts domain movie details into their presentation model.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.MovieDetails

/**
 * Null screenings stay null rather than becoming an empty list.
 */
fun MovieDetails.toPresentation(): PMovieDetails = PMovieDetails(
    isApproved = isApproved,
    movieInfo = movieInfo.toPresentation(),
    screenings = screenings?.map { it.toPresentation() }
)
