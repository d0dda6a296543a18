package com.talvelin.app.presentation.screens.locations.current.map

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.glue.BarcodeWriter
import app.webview2.CompatHolder
import app.currentlocation.map.CurrentLocationMapUiState
import app.barcode.ErrorReporter
import location.LocationProvider

public class CurrentLocationMapViewModel(
    val locationSource: LocationProvider,
    val permissions: CompatHolder,
    val mapSettings: BarcodeWriter,
    val dispatcher: ErrorReporter,
) : ViewModel() {
    /**
     * Compose state: composables that read uiState.value recompose when a new state is assigned.
     * It starts from CurrentLocationMapUiState(0).
     */
    val uiState = mutableStateOf(CurrentLocationMapUiState(0))
}
