package com.talvelin.app.presentation.models

/**
 * Presentation model that contains the theater data and all screenings
 * */
data class PTheaterScreenings (
    val theaterInfo: PTheaterInfo,
    val distance: Double,
    val screenings: List<PScreening>
)
