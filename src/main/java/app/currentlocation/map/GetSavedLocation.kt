package app.currentlocation.map

import com.talvelin.app.presentation.models.location.toPresentation
import com.talvelin.app.presentation.screens.locations.current.map.CurrentLocationMapViewModel
import com.talvelin.domain.model.location.LocationInfo

/**
 * Retrieves the saved location from the location source and updates the UI state.
 *
 * If a place is returned and the flag marks it as a saved location, it is mapped to the presentation type.
 * Otherwise a LocationInfo is built from its coordinates. Failures are ignored.
 */
suspend fun CurrentLocationMapViewModel.getSavedLocation() {
    // The first element of the pair is the saved-location flag; the second is the place, which may
    // be null.
    runCatching { locationSource.getLocation() }.onSuccess { locationResult ->
        val isSavedLocation = locationResult.first
        val place = locationResult.second

        // With no place, the state stays unchanged.
        if (place != null) {
            // Exactly one of place or userCurrentLocation ends up set. Either way the camera
            // centers on the place's coordinates.
            val presentationPlace = if (isSavedLocation) place.toPresentation() else null
            val userLocation =
                if (!isSavedLocation) {
                    LocationInfo(longitude = place.lon, latitude = place.lat)
                } else {
                    null
                }

            uiState.value =
                CurrentLocationMapUiState(
                    place = presentationPlace,
                    userCurrentLocation = userLocation,
                    cameraPositionLatitude = place.lat,
                    cameraPositionLongitude = place.lon,
                )
        }
    }
}
