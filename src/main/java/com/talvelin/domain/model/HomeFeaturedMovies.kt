/*
 * Wraps a list of Movie items, which the type allows to be empty.
 */
package com.talvelin.domain.model

data class HomeFeaturedMovies(
    val movies: List<Movie>
)
