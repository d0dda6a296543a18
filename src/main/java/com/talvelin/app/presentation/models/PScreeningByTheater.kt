/*
 * Presentation grouping of the movies shown at one theater. Distance may be null.
 */
package com.talvelin.app.presentation.models

data class PScreeningByTheater(
    val theaterInfo: PTheaterInfo,
    val distance: Double?,
    val movies:List<PMovieDetails>,

)
