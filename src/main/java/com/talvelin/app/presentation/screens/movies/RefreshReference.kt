/*
 * Same as RefreshFunction: each call forwards to model.refresh().
 */
package com.talvelin.app.presentation.screens.movies

internal class RefreshReference(
    private val model: MoviesViewModel,
) : () -> Unit {
    override fun invoke() {
        model.refresh()
    }
}
