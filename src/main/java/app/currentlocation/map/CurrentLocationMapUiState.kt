package app.currentlocation.map

import com.talvelin.app.presentation.models.location.PPlace
import com.talvelin.domain.model.location.LocationInfo

/**
 * Camera coordinates are non-null, so a position must exist before any location is known.
 */
data class CurrentLocationMapUiState(
    val place: PPlace?,
    val userCurrentLocation: LocationInfo?,
    val cameraPositionLatitude: Double,
    val cameraPositionLongitude: Double,
)
