/*
 * Bundles three movie lists into one immutable value.
 */
package com.talvelin.domain.model

data class HomeMovies(
    val comingSoon: List<Movie>,
    val newReleases: List<Movie>,
    val topBoxOffice: List<Movie>,
) {
    /**
     * Concatenates in declared order; a movie present in several lists repeats.
     */
    fun getAll(): List<Movie> = comingSoon + newReleases + topBoxOffice
}
