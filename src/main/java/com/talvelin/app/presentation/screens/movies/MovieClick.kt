/*
 * Click handler bound to one movie; invoking it passes that movie's id to onClick.
 */
package com.talvelin.app.presentation.screens.movies

import com.talvelin.app.presentation.models.PMovie

internal class MovieClick(
    private val onClick: (String) -> Unit,
    private val movie: PMovie,
) : () -> Unit {
    override fun invoke() {
        onClick(movie.id)
    }
}
