package app.location.current

import app.base.UiState
import app.ui.SnackbarMessage
import com.talvelin.app.presentation.models.location.PPlace

/**
 * The device location, the recent places and the search results shown on the location screen.
 */
data class CurrentLocationUIState(
    val currentLocation: PPlace? = null,
    val recentPlaces: List<PPlace> = emptyList(),
    val searchPlaces: List<PPlace> = emptyList(),
    val error: SnackbarMessage.ErrorMessage? = null,
) : UiState
