/*
 * Closed set of user intents for the current-location screen, where each subclass carries only the
 * data its handler in the view model needs.
 */
package com.talvelin.app.presentation.screens.locations.current

import app.base.Action
import com.talvelin.app.presentation.models.location.PPlace

sealed class CurrentLocationAction : Action {
    data class Query(val query: String) : CurrentLocationAction()
    data class SaveRecentLocation(val place: PPlace) : CurrentLocationAction()
    data object GetCurrentLocation : CurrentLocationAction()
    data object FetchRecentLocations : CurrentLocationAction()
    data object DeleteLocationPreference : CurrentLocationAction()
}
