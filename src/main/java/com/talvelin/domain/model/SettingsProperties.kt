/*
 * Bundles configured theater and movie counts, distance ranges and refresh or reservation timings
 * into one immutable value; every field is required.
 */
package com.talvelin.domain.model

data class SettingsProperties(
    val theatersQuantity: Int,
    val theatersMovieQuantity: Int,
    val theaterDistanceRange: Double,
    val theaterMovieDistanceRange: Double,
    val theaterRefreshTiming: Long,
    val cardReservationTiming: Long,
    val moviesRefreshTiming: Long,
    val moviesFeaturedRefreshTiming: Long,
    val postersRefreshTiming: Long
)
