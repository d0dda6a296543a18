package app.currentlocation.map

import com.talvelin.app.presentation.models.location.PPlace
import com.talvelin.domain.model.location.LocationInfo

/**
 * Represents the UI state for the current location map.
 *
 * @property place The selected place, if any.
 * @property userCurrentLocation The user's current location, if available.
 * @property cameraPositionLatitude Latitude of the camera position.
 * @property cameraPositionLongitude Longitude of the camera position.
 *
 * The camera starts at 0.0, 0.0 until a location is known.
 */
data class CurrentLocationMapUiState(
    val place: PPlace? = null,
    val userCurrentLocation: LocationInfo? = null,
    val cameraPositionLatitude: Double = 0.0,
    val cameraPositionLongitude: Double = 0.0,
)
