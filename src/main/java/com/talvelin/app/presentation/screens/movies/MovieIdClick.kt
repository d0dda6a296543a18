/*
 * Unlike MovieClick, looks up viewState.movies by index only when invoked, then passes that
 * movie's id on.
 */
package com.talvelin.app.presentation.screens.movies

internal class MovieIdClick(
    private val index: Int,
    private val viewState: MoviesViewState,
    private val onClick: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(viewState.movies[index].id)
    }
}
