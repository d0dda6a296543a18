/*
 * Converts domain theater screenings, mapping the theater info and each screening in order,
 * keeping distance unchanged.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.TheaterScreenings

fun TheaterScreenings.toPresentation() = PTheaterScreenings(
    theaterInfo = theaterInfo.toPresentation(),
    distance = distance ,
    screenings = screenings.map { it.toPresentation() }
)
