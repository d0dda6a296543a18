package app.currentlocation.map

import com.talvelin.app.presentation.screens.locations.current.map.CurrentLocationMapViewModel

/**
 * Fetches the current location of the user from the location repository.
 *
 * Updates the UI state with the latitude and longitude of the current location
 * as both the user location and camera position. Failures are ignored.
 */
suspend fun CurrentLocationMapViewModel.fetchCurrentLocation() {
    // Builds a fresh state, so any previously selected place is cleared. If the lookup throws, the
    // current state stays as it was.
    runCatching { currentLocationUseCase.locationRepository.getLocationInfo() }.onSuccess { location ->
        uiState.value =
            CurrentLocationMapUiState(
                userCurrentLocation = location,
                cameraPositionLatitude = location.latitude,
                cameraPositionLongitude = location.longitude,
            )
    }
}
