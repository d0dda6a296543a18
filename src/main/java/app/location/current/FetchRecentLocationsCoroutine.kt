/*
 * Loads saved places from recentLocations and replaces recentPlaces in the state with their
 * presentation form.
 */
package app.location.current

import com.talvelin.app.presentation.models.location.toPresentation
import com.talvelin.app.presentation.screens.locations.current.CurrentLocationViewModel

/** Загрузить недавние локации и обновить состояние. */
internal suspend fun CurrentLocationViewModel.fetchRecentLocations() {
    // A failed load is swallowed: no error is set and recentPlaces keeps its previous value.
    runCatching { recentLocations.getSavedPlaces() }
        .onSuccess { locations ->
            updateState {
                copy(
                    recentPlaces = locations.map { location -> location.toPresentation() },
                )
            }
        }
}
