/*
 * Switches the theaters screen's view mode, writing a copied state only when the requested mode
 * differs from the current one.
 */
package com.talvelin.app.presentation.screens.theaters

import theaterui.TheatersViewMode

class ChangeViewModeFunction(private val model: TheatersViewModel) : Function1<TheatersViewMode, Unit> {
    override fun invoke(p1: TheatersViewMode) {
        when (model.getCurrentState().theatersViewMode != p1) {
            true -> model.state.value = model.getCurrentState().copy(theatersViewMode = p1)
            else -> Unit
        }
    }

}
