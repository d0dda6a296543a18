/*
 * Converts a domain movie overview into its presentation model.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.movie.MovieOverview

fun MovieOverview.toPresentation(): PMovieOverview {
    // Arguments are positional, so their order must match PMovieOverview's constructor.
    return PMovieOverview(
        movieID, theaterID, title, imageUrl, theaterName, theaterAddress, time, credits
    )
}
