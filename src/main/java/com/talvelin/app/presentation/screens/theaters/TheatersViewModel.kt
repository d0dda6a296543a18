/*
 * Drives the theaters screen by reading the device location, fetching nearby theaters for it, and
 * turning each outcome into a TheatersState. refresh sets Loading and asks the location provider
 * in a coroutine. It stores the coordinates and camera position, then calls getTheaters, which
 * reads that stored location together with the range and quantity from settingsProperties. Each
 * update here copies the current TheatersUiState and writes it back whole.
 */
package com.talvelin.app.presentation.screens.theaters

import android.location.LocationManager
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.screens.theaters.TheatersState.DataState
import com.talvelin.app.presentation.screens.theaters.TheatersState.ErrorState
import com.talvelin.app.presentation.screens.theaters.TheatersState.LoadingState
import com.talvelin.app.presentation.screens.theaters.TheatersState.LocationDisabledState
import com.talvelin.app.presentation.screens.theaters.TheatersState.NoConnectionErrorState
import com.talvelin.app.presentation.screens.theaters.TheatersState.PermissionDeniedState
import com.talvelin.domain.model.SettingsProperties
import com.talvelin.domain.model.location.LocationInfo
import auth.ApiUnavailableException
import auth.NetworkException
import kotlinx.coroutines.launch
import provider.LocationProvider
import app.barcode.ErrorReporter
import app.barcode.BraveMexService
import app.barcode.UpdateLocationController
import app.subscription.SettingsQueryUseCase
import app.theaters.ui.fetchSettings
import app.theaters.ui.registerLocation
import usecase.theaters.GetAllTheatersByLocationUseCase
import app.utils.GeoUtils

class TheatersViewModel(
    val locationManager: LocationManager,
    val theatersRepository: GetAllTheatersByLocationUseCase,
    val dispatcher: SettingsQueryUseCase,
    val locationRepository: LocationProvider,
    val updateLocationController: UpdateLocationController,
    val analytics: ErrorReporter,
) : ViewModel() {

    /**
     * Observed by Compose. Each write swaps in a copied TheatersUiState, so fields that are not
     * named keep their values.
     */
    val state = mutableStateOf(TheatersUiState())

    /**
     * If this is still uninitialized when getTheaters fetches, reading it throws inside
     * runCatching and the status becomes ErrorState.
     */
    lateinit var settingsProperties: SettingsProperties

    init {
        // These are separate coroutines, so settings loading and location registration do not wait
        // for each other.
        viewModelScope.launch { fetchSettings(this@TheatersViewModel) }
        viewModelScope.launch { registerLocation(this@TheatersViewModel) }
    }

    /**
     * Acts only from LocationDisabled, PermissionDenied or Data status. From Loading or an error
     * status it leaves the state untouched.
     */
    fun checkLocationServices() {

        if (getCurrentState().status == LocationDisabledState.INSTANCE
            || getCurrentState().status == PermissionDeniedState.INSTANCE
            || getCurrentState().status == DataState.INSTANCE
        ) {
            // isLocationEnabled is only available from API 28 on
            if (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                    !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                            !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) else {
                    !locationManager.isLocationEnabled
                }
            ) {
                // Location is off, so the disabled status is reported instead of fetching. Below
                // API 28, this happens only when the GPS and network providers are both disabled.
                updateStatus(LocationDisabledState.INSTANCE)
            } else {
                // Location is on, but getTheaters fetches only if a location is already stored.
                getTheaters()
            }
        }
    }

    fun refresh() {
        BraveMexService.BraveMexHelper.log("THEATERS", "Start - Get Theaters Location")
        viewModelScope.launch {
            updateStatus(LoadingState.INSTANCE)
            kotlin.runCatching {
                locationRepository.getLocation()
            }.onSuccess {
                // If second is null, the location and theaters stay unchanged, but the end log
                // still runs.
                it.second?.let {
                    // This must be stored before getTheaters runs, because getTheaters reads the
                    // location from state rather than from this result. The camera centres on the
                    // same point.
                    state.value = getCurrentState().copy(
                        location = LocationInfo(longitude = it.lon, latitude = it.lat),
                        cameraPositionLatitude = it.lat,
                        cameraPositionLongitude = it.lon
                    )
                    getTheaters()
                }
                BraveMexService.BraveMexHelper.log("THEATERS", "End - Get Theaters Location")
            }.onFailure { exception ->
                val newStatus = when (exception) {
                    is NetworkException.NoConnectionException -> LocationDisabledState.INSTANCE
                    is NetworkException.TimeoutException2 -> PermissionDeniedState.INSTANCE
                    is ApiUnavailableException -> NoConnectionErrorState.INSTANCE
                    else -> ErrorState.INSTANCE
                }

                // On failure only the status changes, so a previous location and theater list stay
                // in state.
                state.value = getCurrentState().copy(status = newStatus)
            }
        }
        // This runs right after launch, not after the lookup, so listenLocation becomes true even
        // if the location call later fails.
        state.value = getCurrentState().copy(listenLocation = true)
        // Once the coroutine above has set Loading, this call does nothing, since Loading is not
        // one of the statuses checkLocationServices acts on.
        checkLocationServices()
    }

    // The screen asks for the location once the permissions are granted.
    fun getLocation() = refresh()

    /**
     * With no stored location this only logs the start, so it fetches nothing until a refresh has
     * stored coordinates.
     */
    fun getTheaters() {
        BraveMexService.BraveMexHelper.log("THEATERS", "Start - Get Theaters")
        getCurrentState().location?.let { locationInfo ->
            viewModelScope.launch {
                updateStatus(LoadingState.INSTANCE)

                kotlin.runCatching {
                    // The settings range is in miles and is converted to meters for the fetch.
                    theatersRepository.fetchTheatersByLocation(
                        locationInfo,
                        GeoUtils.milesToMeters(settingsProperties.theaterDistanceRange),
                        settingsProperties.theatersQuantity
                    )
                }.onSuccess { theatersData ->
                    state.value = getCurrentState().copy(theaters = theatersData.map {
                        it.toPresentation()
                    })
                    // Theaters are stored first, so by the time the status turns to Data the new
                    // list is already in state.
                    updateStatus(DataState.INSTANCE)
                    BraveMexService.BraveMexHelper.log("THEATERS", "End - Get Theaters")
                }.onFailure {
                    // Only ApiUnavailableException gets its own status. Any other failure,
                    // including an uninitialized settingsProperties, becomes ErrorState.
                    updateStatus(
                        if (it is ApiUnavailableException) {
                            NoConnectionErrorState.INSTANCE
                        } else {
                            ErrorState.INSTANCE
                        }
                    )
                }
            }
        }
    }

    fun getCurrentState(): TheatersUiState = state.value

    fun updateStatus(newStatus: TheatersState) {
        state.value = getCurrentState().copy(status = newStatus)
    }
}
