/*
 * Emits the rows of the location picker's lazy list from one UI state snapshot. An optional
 * current-location row comes first, followed by the recent places and then the search results.
 * Clicks are forwarded to the callbacks given to the constructor.
 */
package com.talvelin.app.presentation.screens.locations.current

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.talvelin.app.R
import com.talvelin.app.presentation.models.location.PPlace

import app.location.current.CurrentLocationUIState
import app.location.current.IndexedItemMapper
import app.location.current.IndexedPlaceMapper
import app.location.current.NullOnRemove
import app.location.current.NullOnSelect
import app.location.current.PlaceItemClock
import app.location.current.PlaceItemMap
import app.location.current.PlaceRow

class LocationListContent(
    private val state: CurrentLocationUIState,
    private val onCurrentLocation: () -> Unit,
    private val onSelect: (PPlace) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(list: LazyListScope) {
        // No GPS row is added when currentLocation is null.
        state.currentLocation?.let {
            list.item {
                val currentLocationName = stringResource(R.string.current_location)
                // Copies the place with both its name and its address set to the localized label,
                // so the row shows that label instead of the resolved place's own text.
                PlaceRow(
                    place = it.copy(
                        name = currentLocationName,
                        formattedAddress = currentLocationName,
                    ),
                    icon = painterResource(id = R.drawable.ic_gps),
                    onClick = { onCurrentLocation() },
                )
            }
        }
        // Each list adds exactly size rows, and an empty list adds none. The index given to
        // itemContent picks the entry from that same list.
        list.items(
            count = state.recentPlaces.size,
            contentType = IndexedItemMapper(state.recentPlaces, NullOnRemove),
            itemContent = { PlaceItemClock(state.recentPlaces, onSelect)(this, it) },
        )
        list.items(
            count = state.searchPlaces.size,
            contentType = IndexedPlaceMapper(state.searchPlaces, NullOnSelect),
            itemContent = { PlaceItemMap(state.searchPlaces, onSelect)(this, it) },
        )
    }
}
