/*
 * Invoking it asks the captured MoviesViewModel to refresh.
 */
package com.talvelin.app.presentation.screens.movies

internal class RefreshFunction(
    private val model: MoviesViewModel,
) : () -> Unit {
    override fun invoke() {
        model.refresh()
    }
}
