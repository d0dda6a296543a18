/*
 * When invoked, reads the featured movie at the stored index from the captured view state and
 * passes its id to onClick.
 */
package com.talvelin.app.presentation.screens.movies

internal class FeaturedMovieClick(
    private val index: Int,
    private val viewState: MoviesViewState,
    private val onClick: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(viewState.featuredMovies[index].id)
    }
}
