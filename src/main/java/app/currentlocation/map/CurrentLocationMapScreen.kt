/*
 * Shows a map screen where the user confirms a location before continuing.
 * CurrentLocationMapScreen picks the starting location once, either from the passed place, from a
 * fetched current location or from a saved location, and writes it into the view model's uiState.
 * CurrentLocationMapScreenContent reads that state to move the camera, place a marker and show the
 * address. The view model's uiState is the only state the three composables share. Capture through
 * SDK is paused while the screen is shown and resumed only when the screen's lifecycle reaches
 * ON_DESTROY.
 */
package app.currentlocation.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.theme.ThemeColors
import com.devcycle.sdk.android.api.trackScreenView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.bravemex.core.SDK
import com.talvelin.app.R
import com.talvelin.app.presentation.models.location.PPlace
import com.talvelin.app.presentation.screens.locations.current.map.CurrentLocationMapViewModel
import com.talvelin.domain.model.location.LocationInfo
import app.ui.ChipButton
import app.ui.LifecycleEventEffect

/**
 * Callers must supply onChangeLocation and onContinue; every other parameter has a default, and
 * model comes from Hilt when it is not passed.
 */
@Composable
fun CurrentLocationMapScreen(
    model: CurrentLocationMapViewModel = hiltViewModel(),
    innerPadding: PaddingValues = PaddingValues(),
    place: PPlace? = null,
    isCurrentLocationOnly: Boolean = false,
    onChangeLocation: () -> Unit,
    onContinue: () -> Unit,
) {
    // Runs once when the screen enters composition
    LaunchedEffect(true) {
        SDK.pauseCapture()
        // There are three startup cases. With no place and without the current-only flag, the
        // current location is fetched. With a place, the place is used directly and the flag is
        // ignored. With no place and the flag set, the saved location is loaded.
        if (place == null && !isCurrentLocationOnly) {
            model.launchFetchCurrentLocation()
        } else {
            if (place != null) {
                // A passed place replaces the state synchronously and clears userCurrentLocation.
                // Because the marker and address give place priority, an older device location
                // cannot override it. The camera is set to the place's coordinates.
                model.uiState.value =
                    model.uiState.value.copy(
                        place = place,
                        userCurrentLocation = null,
                        cameraPositionLatitude = place.lat,
                        cameraPositionLongitude = place.lon,
                    )
            } else if (isCurrentLocationOnly) {
                model.launchGetSavedLocation()
            }
        }
    }
    // The wrapped onContinue starts the save in the view model before calling the caller's
    // callback. The code does not wait for the save to finish before continuing.
    CurrentLocationMapScreenContent(
        model.uiState.value,
        innerPadding,
        onChangeLocation,
        onContinue = {
            model.launchSaveLocation()
            onContinue()
        }
    )
    // Capture is paused again on every ON_RESUME, so it stays paused after the app returns from
    // the background. Each resume also records one screen view.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            SDK.pauseCapture()
            model.devCycleClient.trackScreenView("CurrentLocationMapScreen")
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            SDK.resumeCapture()
        }
    }
}

@Composable
fun CurrentLocationMapScreenContent(
    uiState: CurrentLocationMapUiState,
    innerPadding: PaddingValues,
    onChangeLocation: () -> Unit,
    onContinue: () -> Unit
) {
    // The camera is not moved here. It starts at the map's default position and is moved only by
    // the effect below.
    val cameraPositionState = rememberCameraPositionState()
    // Move the map camera whenever the state's camera position changes
    LaunchedEffect(uiState.cameraPositionLatitude, uiState.cameraPositionLongitude) {
        // The effect is keyed on both coordinates, so a change to either one restarts it. The move
        // is instant, not animated. While no location is known, the state's defaults place the
        // camera at 0.0, 0.0.
        cameraPositionState.move(
            CameraUpdateFactory.newLatLng(
                LatLng(uiState.cameraPositionLatitude, uiState.cameraPositionLongitude)
            )
        )
    }

    // Only the top and bottom insets from innerPadding are applied; the horizontal padding is
    // zero, so the map fills the full width.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 0.dp,
                top = innerPadding.calculateTopPadding(),
                end = 0.dp,
                bottom = innerPadding.calculateBottomPadding(),
            )
    ) {
        // The weight of 1f gives the map all the height that the bottom panel leaves free.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
            ) {
                // Place takes priority over the device location, and at most one marker is shown.
                // If neither is set, the map has no marker.
                if (uiState.place != null) {
                    Marker(state = MarkerState(LatLng(uiState.place.lat, uiState.place.lon)))
                } else if (uiState.userCurrentLocation != null) {
                    Marker(
                        state = MarkerState(
                            LatLng(
                                uiState.userCurrentLocation.latitude,
                                uiState.userCurrentLocation.longitude
                            )
                        )
                    )
                }
            }
        }
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                stringResource(R.string.confirm_location),
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onBackground,
            )
            Divider()

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Passing null as contentDescription marks the icon as decorative, so
                // accessibility services skip it.
                Image(
                    painter = painterResource(R.drawable.ic_map),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                CurrentLocationAddress(uiState.place, uiState.userCurrentLocation)
            }

            ChipButton(onClick = onContinue, text = stringResource(R.string.continue_button))
            Text(
                stringResource(R.string.choose_another_location),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .clickable(onClick = onChangeLocation),
                color = ThemeColors.LinkBlue,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun CurrentLocationAddress(
    place: PPlace?,
    userLocation: LocationInfo?
) {
    // The same priority as the marker applies here. A place shows its formatted address, a device
    // location shows a generic label, and with neither the row shows only the icon.
    if (place != null) {
        Text(
            place.formattedAddress,
            modifier = Modifier.padding(8.dp),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onBackground,
        )
    } else if (userLocation != null) {
        Text(
            stringResource(R.string.current_location),
            modifier = Modifier.padding(8.dp),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onBackground,
        )
    }
}
