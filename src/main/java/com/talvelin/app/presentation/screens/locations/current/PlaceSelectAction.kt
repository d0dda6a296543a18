/*
 * Pairs a place with onSelect so the call needs no arguments and forwards that place.
 */
package com.talvelin.app.presentation.screens.locations.current

import com.talvelin.app.presentation.models.location.PPlace

class PlaceSelectAction(
    private val onSelect: (PPlace) -> Unit,
    private val place: PPlace,
) : () -> Unit {
    override fun invoke() = onSelect(place)
}
