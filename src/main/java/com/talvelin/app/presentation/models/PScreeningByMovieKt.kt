/*
 * Maps a domain ScreeningsByMovie to presentation form. Each theater entry is converted in list
 * order, so an empty list stays empty.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.movie.ScreeningsByMovie

fun ScreeningsByMovie.toPresentation(): PScreeningByMovie{
    return PScreeningByMovie(
        theatersScreenings = this.theatersScreenings.map {
            it.toPresentation()
        },
        movieInfo = this.movieInfo.toPresentation()
        )
}
