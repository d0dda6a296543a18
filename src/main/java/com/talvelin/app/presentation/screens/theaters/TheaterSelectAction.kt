/*
 * Binds one theater to a select callback, giving a no-argument action that passes that theater on.
 */
package com.talvelin.app.presentation.screens.theaters

import com.talvelin.app.presentation.models.PTheater

class TheaterSelectAction(private val onSelect: (PTheater) -> Unit, private val theater: PTheater) : () -> Unit {

    override fun invoke() {
        onSelect(theater)
    }
}
