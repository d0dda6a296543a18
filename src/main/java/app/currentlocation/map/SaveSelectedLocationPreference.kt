package app.currentlocation.map

import com.talvelin.app.presentation.models.location.toDomain
import com.talvelin.app.presentation.screens.locations.current.map.CurrentLocationMapViewModel

/**
 * Saves the selected location preference to the repository.
 *
 * If the UI state contains a selected place, it's converted to the domain model
 * and passed to the repository.
 */
suspend fun CurrentLocationMapViewModel.saveSelectedLocationPreference() {
    // Nothing is saved when no place is selected, for example after fetchCurrentLocation has reset
    // the state.
    uiState.value.place?.let { selectedPlace ->
        locationPreferenceUseCase.locationRepository.updateLocationPreference(selectedPlace.toDomain())
    }
}
