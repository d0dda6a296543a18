/*
 * Turns screen actions into coroutines on viewModelScope, so the work stops when the view model is
 * cleared. Search queries are tracked in searchJob, so each new query cancels the one before it.
 * Location, recent-location and preference actions run on Dispatchers.IO with no ordering between
 * them, so two of these actions sent back to back may finish in either order.
 */
package com.talvelin.app.presentation.screens.locations.current

import androidx.lifecycle.viewModelScope

import app.base.BaseViewModel
import app.base.ViewEvent
import app.location.current.CurrentLocationUIState
import app.location.current.deleteLocationPreference
import app.location.current.fetchRecentLocations
import app.location.current.getLocation
import app.location.current.search
import app.location.current.storeRecentLocation
import composer.Composer
import app.barcode.ErrorReporter
import holders.RepositoryHolder
import locations.LocationSource
import places.LocationHolder
import search.SearchRemote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CurrentLocationViewModel(
    val locationSource: LocationSource,
    val preferences: SearchRemote,
    val recentLocations: Composer,
    val geocoder: LocationHolder,
    val locationPreference: RepositoryHolder,
    val analytics: ErrorReporter,
) : BaseViewModel<CurrentLocationUIState, CurrentLocationAction, ViewEvent>(
    initialState = CurrentLocationUIState(),
) {
    /**
     * Only the Query branch sets this. It is null until the first query, and cancelling a job that
     * has already finished does nothing.
     */
    private var searchJob: Job? = null
    val debounceMillis = 500L

    /**
     * Returns as soon as the work is launched. None of the launched jobs are awaited here, and
     * apart from searchJob none are kept, so a single one cannot be cancelled later.
     */
    override fun handleAction(action: CurrentLocationAction) {
        when (action) {
            is CurrentLocationAction.Query -> {
                // A new query replaces the search still in progress.
                searchJob?.cancel(null)
                // Launched without Dispatchers.IO, so the search runs on viewModelScope's own
                // context, unlike the other actions.
                searchJob = viewModelScope.launch { search(action.query, this) }
            }

            is CurrentLocationAction.GetCurrentLocation -> viewModelScope.launch(
                Dispatchers.IO
            ) { getLocation() }

            is CurrentLocationAction.SaveRecentLocation -> viewModelScope.launch(
                Dispatchers.IO
            ) { storeRecentLocation(action.place) }

            is CurrentLocationAction.FetchRecentLocations -> viewModelScope.launch(
                Dispatchers.IO
            ) { fetchRecentLocations() }

            is CurrentLocationAction.DeleteLocationPreference -> viewModelScope.launch(
                Dispatchers.IO
            ) { deleteLocationPreference() }
        }
    }
}
