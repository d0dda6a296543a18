/*
 * Stores the given theater as the selected one by replacing the view model state with a copy.
 */
package com.talvelin.app.presentation.screens.theaters

import com.talvelin.app.presentation.models.PTheater

class SelectTheaterFunction (private val model: TheatersViewModel) : Function1<PTheater, Unit> {

    override fun invoke(p1: PTheater) {
        model.state.value = model.getCurrentState().copy(theaterSelected = p1)
    }
}
