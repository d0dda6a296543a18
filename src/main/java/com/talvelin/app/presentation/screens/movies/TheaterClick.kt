/*
 * Click handler bound to one theater; invoking it passes that theater's id to onClick.
 */
package com.talvelin.app.presentation.screens.movies

import com.talvelin.app.presentation.models.PTheater

internal class TheaterClick(
    private val onClick: (String) -> Unit,
    private val theater: PTheater,
) : () -> Unit {
    override fun invoke() {
        onClick(theater.id)
    }
}
