/*
 * Holds the map screen's Compose state and starts location work in coroutines tied to
 * viewModelScope, so each job is cancelled when the ViewModel is cleared. Each launch method
 * starts its own job and returns at once.
 */
package com.talvelin.app.presentation.screens.locations.current.map

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.currentlocation.map.CurrentLocationMapUiState
import app.currentlocation.map.fetchCurrentLocation
import app.currentlocation.map.getSavedLocation
import app.currentlocation.map.saveSelectedLocationPreference
import app.barcode.ErrorReporter
import kotlinx.coroutines.launch
import provider.LocationProvider
import search.SearchRemote

public class CurrentLocationMapViewModel(
    val locationSource: LocationProvider,
    val currentLocationUseCase: SearchRemote,
    val locationPreferenceUseCase: LocationProvider,
    val devCycleClient: ErrorReporter,
) : ViewModel() {
    /**
     * Compose state: composables that read uiState.value recompose when a new state is assigned.
     * It starts from CurrentLocationMapUiState().
     */
    val uiState = mutableStateOf(CurrentLocationMapUiState())

    /**
     * Each call starts a new coroutine; nothing here cancels or waits for an earlier one, so
     * repeated calls may run side by side.
     */
    fun launchFetchCurrentLocation() {
        viewModelScope.launch { fetchCurrentLocation() }
    }

    fun launchGetSavedLocation() {
        viewModelScope.launch { getSavedLocation() }
    }

    /**
     * This job runs apart from the fetch and load jobs, and nothing here sets an order between
     * them.
     */
    fun launchSaveLocation() {
        viewModelScope.launch { saveSelectedLocationPreference() }
    }
}
