package com.talvelin.app.presentation.screens.locations.current

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import analytics.Analytics
import app.base.BaseViewModel
import app.webview2.CompatHolder
import app.location.current.CurrentLocationUIState
import app.location.current.DeletePreferenceCoroutine
import app.location.current.FetchRecentLocationsCoroutine
import app.location.current.GetLocationCoroutine
import app.location.current.SearchCoroutine
import app.location.current.StoreRecentLocationCoroutine
import dispatch.Composer
import app.barcode.ErrorReporter
import geocoding.Geocoder
import location.LocationSource

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import n00.t0_2

class CurrentLocationViewModel(
    private val locationSource: LocationSource,
    private val cacheHolder: CompatHolder,
    private val dispatcher: Composer,
    private val geocoder: Geocoder,
    private val analytics: Analytics,
    private val errorReporter: ErrorReporter,
) : BaseViewModel<CurrentLocationUIState, CurrentLocationAction, Any>(
    initialState = CurrentLocationUIState(),
) {
    /**
     * Keeps its own UI state, separate from the initialState given to BaseViewModel; getState
     * reads only this copy.
     */
    private val state = mutableStateOf(CurrentLocationUIState())

    fun getState(): CurrentLocationUIState = state.value

    /**
     * Only the latest Query search is tracked, so the next query can cancel it; other actions are
     * not kept.
     */
    private var searchJob: Job? = null
    private val debounceMillis = 500L

    /**
     * All work runs in viewModelScope and stops when the ViewModel is cleared. Repeated non-query
     * actions start overlapping coroutines.
     */
    override fun handleAction(action: CurrentLocationAction) {
        when (action) {
            is CurrentLocationAction.Query -> {
                // A new query replaces the search still in progress.
                searchJob?.cancel(null)
                // Launched without t0_2.b, so the search runs on viewModelScope's own context,
                // unlike the other actions.
                searchJob = viewModelScope.launch(
                    block = SearchCoroutine(this, action.query)
                )
            }

            is CurrentLocationAction.GetCurrentLocation -> viewModelScope.launch(
                t0_2.b, block = GetLocationCoroutine(this)
            )

            is CurrentLocationAction.SaveRecentLocation -> viewModelScope.launch(
                t0_2.b,
                block = StoreRecentLocationCoroutine(this, action.place)
            )

            is CurrentLocationAction.FetchRecentLocations -> viewModelScope.launch(
                t0_2.b,
                block = FetchRecentLocationsCoroutine(this)
            )

            is CurrentLocationAction.DeleteLocationPreference -> viewModelScope.launch(
                t0_2.b,
                block = DeletePreferenceCoroutine(this)
            )
        }
    }
}
