/*
 * Binds one place to a selection callback, and invoking it passes that place to onSelect.
 */
package com.talvelin.app.presentation.screens.locations.current

import com.talvelin.app.presentation.models.location.PPlace

class PlaceClickAction(
    private val onSelect: (PPlace) -> Unit,
    private val place: PPlace,
) : () -> Unit {
    override fun invoke() = onSelect(place)
}
