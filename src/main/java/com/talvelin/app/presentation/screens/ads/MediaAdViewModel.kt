/*
 * Marks the media state as loading at creation and then runs LoadMediaItemCoroutine with this view
 * model in viewModelScope.
 */
package com.talvelin.app.presentation.screens.ads

import ads.ui.LoadMediaItemCoroutine
import ads.ui.MediaUIState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscription.SettingsPropertiesHolderB
import kotlinx.coroutines.launch

class MediaAdViewModel(val savedStateHandle: SavedStateHandle, val useCases: SettingsPropertiesHolderB) : ViewModel() {
    val uiState = mutableStateOf(MediaUIState())

    init {
        // Set before the launch, so loading is true before any load work starts.
        uiState.value = uiState.value.copy(loading = true)
        viewModelScope.launch {
            LoadMediaItemCoroutine(this@MediaAdViewModel)()
        }

    }
}
