/*
 * An immutable snapshot of the theaters screen: load status, fetched theaters, selection, location
 * and map camera. The view model changes it by copying and replacing the whole value. Until a
 * location arrives, location is null and the camera sits at 0.0, 0.0.
 */
package com.talvelin.app.presentation.screens.theaters

import com.talvelin.app.presentation.models.PTheater
import com.talvelin.app.presentation.screens.theaters.TheatersState.LoadingState
import com.talvelin.domain.model.location.LocationInfo
import theaterui.TheatersViewMode

data class TheatersUiState(
    val status: TheatersState = LoadingState.INSTANCE,
    val theaters: List<PTheater> = emptyList(),
    val theaterSelected: PTheater? = null,
    val listenLocation: Boolean = false,
    val hasLaunchedSettingsIntent: Boolean = false,
    val location: LocationInfo? = null,
    val theatersViewMode: TheatersViewMode = TheatersViewMode.LIST,
    val cameraPositionLatitude: Double = 0.0,
    val cameraPositionLongitude: Double = 0.0
)
