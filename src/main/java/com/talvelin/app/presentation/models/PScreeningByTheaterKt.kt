/*
 * Maps a domain ScreeningsByTheater to presentation form. Distance passes through unchanged,
 * including null, and movies are converted one by one in order.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.ScreeningsByTheater

fun ScreeningsByTheater.toPresentation(): PScreeningByTheater =
    PScreeningByTheater(
        theaterInfo = this.theaterInfo.toPresentation(),
        distance = this.distance,
        movies = this.movies.map { it.toPresentation() },
    )
