/*
 * Builds the theaters screen in Compose. TheatersScreen asks for the location permissions, and on
 * Android 13 and later the notification permission too, then chooses what to draw from the view
 * model's current status: the list and map content, a loading view, a connection or location
 * error, or a settings prompt. A selected theater is stored in view-model state; an effect passes
 * its id to the caller and then clears it. TheatersMap draws a styled map with one marker per
 * theater, and TheatersSheet is a spaced lazy list of theaters.
 */
package com.talvelin.app.presentation.screens.theaters

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.bravemex.core.SDK
import com.devcycle.sdk.android.api.trackScreenView
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PTheater
import com.talvelin.app.presentation.models.PTicketType
import app.ui.LifecycleEventEffect
import app.ui.PermissionHandler
import app.ui.MarkerInfoWindow
import app.ui.createShimmerBrush
import androidx.compose.ui.res.stringResource
import app.location.error.ErrorIndicator
import app.location.error.NoConnectionError
import modifiers.screenStyle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState as AppPermissionState
import receivers.SystemBroadcastReceiver
import app.theaters.ui.TheaterLazyListLambda
import app.theaters.ui.TheaterScreenContent
import theaterui.TheatersViewMode as TheaterViewMode

@Composable
fun TheatersMap(
    uiState: TheatersUiState,
    onTheaterSelected: (PTheater) -> Unit
) {
    val context = LocalContext.current

    // The initializer runs only when the state is first created, so later changes to the camera
    // coordinates in uiState do not move the camera. The other values are zoom 10, tilt 0 and
    // bearing 0.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition(
            LatLng(uiState.cameraPositionLatitude, uiState.cameraPositionLongitude),
            10f,
            0f,
            0f
        )
    }
    // The style resource is loaded once, because remember has no key, and the state is never
    // reassigned.
    val mapProperties by remember {
        mutableStateOf(
            MapProperties(
                mapStyleOptions = MapStyleOptions.loadRawResourceStyle(
                    context,
                    R.raw.style_json
                )
            )
        )
    }

    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        properties = mapProperties,
        uiSettings = MapUiSettings(
            compassEnabled = false,
            indoorLevelPickerEnabled = false,
            zoomControlsEnabled = false
        )
    ) {
        val location = uiState.location
        // The user's own marker is drawn only once a location is known.
        if (location != null) {
            Marker(state = MarkerState(LatLng(location.latitude, location.longitude)))
        }

        // Each theater's drawable is turned into a new bitmap every time this map content
        // recomposes.
        uiState.theaters.forEach { theater ->
            val icon = when (theater.ticketType) {
                // SELECT_SEATING and E_TICKET share the e-ticket marker, and every other ticket
                // type gets the standard marker.
                PTicketType.SELECT_SEATING, PTicketType.E_TICKET -> R.drawable.ic_eticket_theater_map_marker

                else -> R.drawable.ic_standard_theater_map_marker
            }

            // Draw the marker drawable into a Bitmap for the map icon
            val drawable = ContextCompat.getDrawable(context, icon)
            val bitmapDescriptor =
                when (drawable) {
                    // A missing drawable yields a null descriptor, which is passed on to
                    // MarkerInfoWindow unchanged.
                    null -> null
                    else -> {
                        // The bitmap takes the drawable's intrinsic size, so the drawable must
                        // report a positive width and height. Bitmap.createBitmap throws for zero
                        // or negative sizes.
                        val bitmap = Bitmap.createBitmap(
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        // A drawable's bounds start out empty, so without this call draw would
                        // paint nothing into the bitmap.
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)

                        BitmapDescriptorFactory.fromBitmap(bitmap)
                    }
                }

            // Theater markers also need the user's location, so while location is null no theater
            // markers appear at all.
            if (location != null) {
                MarkerInfoWindow(
                    markerLocation = LatLng(theater.lat, theater.lon),
                    userLocation = LatLng(location.latitude, location.longitude),
                    title = theater.name,
                    address = theater.fullAddress,
                    icon = bitmapDescriptor,
                    onInfoWindowClick = {
                        onTheaterSelected(theater)
                    }
                )
            }
        }
    }
}

@Composable
fun TheatersLayout(innerPadding: PaddingValues) {
    // Start and end padding are resolved with a fixed left-to-right direction. The top inset is
    // replaced by the margin_vertical dimension instead of innerPadding's top. The box has no
    // children and only shows the shimmer background.
    val brush = createShimmerBrush()
    Box(
        Modifier
            .fillMaxSize()
            .padding(
                start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                top = dimensionResource(R.dimen.margin_vertical),
                end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
                bottom = innerPadding.calculateBottomPadding()
            )
            .background(brush)
    ) {
    }
}

/**
 * Requests the location permissions, loads the current location and
 * displays content based on the current location status.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun TheatersScreen(
    model: TheatersViewModel = hiltViewModel(),
    onTheaterSelected: (String) -> Unit,
    listenLocation: Boolean = false,
    padding: PaddingValues = PaddingValues()
) {
    // The lambda ignores its argument and reads the mode from the view model's current state. In
    // MAP mode capture is paused. Any other mode resumes capture and tags the page, and a failure
    // while tagging is only logged.
    val trackViewMode: (TheaterViewMode) -> Unit = {
        if (model.getCurrentState().theatersViewMode == TheaterViewMode.MAP) {
            SDK.pauseCapture()
        } else {
            SDK.resumeCapture()
            try {
                SDK.tagPage("Theaters")
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }
        }
    }

    val context = LocalContext.current
    // Holds the permission state handed to onDenied, so a later resume can launch the request
    // again. It stays null until a denial happens.
    var permissionState by remember { mutableStateOf<AppPermissionState?>(null) }

    // Handle theater selection
    LaunchedEffect(
        key1 = model.getCurrentState().theaterSelected
    ) {
        // Clearing the selection changes the key to null. The effect then runs again, finds
        // nothing and does nothing. For example, selecting theater A forwards A's id once, and
        // selecting A again later still fires, because the key goes from null back to A.
        model.getCurrentState().theaterSelected?.let { theater ->
            onTheaterSelected(theater.id)
            // Clear the selection
            model.state.value = model.getCurrentState().copy(theaterSelected = null)
        }
    }

    // Runs again on each view-mode change, so switching from the list to MAP pauses capture at
    // once.
    LaunchedEffect(model.getCurrentState().theatersViewMode) {
        trackViewMode(model.getCurrentState().theatersViewMode)
    }

    // On each resume the capture setting is applied again and a screen view is recorded.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            trackViewMode(model.getCurrentState().theatersViewMode)
            model.analytics.trackScreenView("TheatersScreen")

            // The flag is cleared before the request so that later resumes do not ask again. The
            // request is launched only if a denied permission state was stored earlier.
            if (model.getCurrentState().listenLocation) {
                model.state.value = model.getCurrentState().copy(listenLocation = false)
                permissionState?.launchMultiplePermissionRequest()
            }
        }
        // The capture setting is applied once more when the screen is destroyed.
        if (event == Lifecycle.Event.ON_DESTROY) {
            trackViewMode(model.getCurrentState().theatersViewMode)
        }
    }

    // With a constant key, the location is loaded once each time this branch enters composition
    // while listenLocation is true.
    if (listenLocation) {
        LaunchedEffect(
            key1 = true
        ) {
            model.getLocation()
        }
    }

    // Fires when location providers change, for example when the user turns location on or off,
    // and rechecks whether location services are available.
    SystemBroadcastReceiver("android.location.PROVIDERS_CHANGED") {
        model.checkLocationServices()
    }

    // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU), so it is requested only on those
    // versions.
    @SuppressLint("InlinedApi")
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
    } else {
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    // When permission is granted, the location is loaded. When it is denied, the state is stored,
    // the status becomes PermissionDeniedState, and the request is launched again right away.
    PermissionHandler(
        permissions = permissions,
        onGranted = {
            model.getLocation()
        },
        onDenied = { deniedState: AppPermissionState ->
            permissionState = deniedState
            model.updateStatus(TheatersState.PermissionDeniedState.INSTANCE)
            deniedState.launchMultiplePermissionRequest()
        },
        content = {
            when (model.getCurrentState().status) {
                // Data is ready, so the overlay gets the current state plus callbacks that select
                // a theater or switch the view mode in the view model.
                TheatersState.DataState.INSTANCE -> {
                    TheatersOverlay(
                        model.getCurrentState(),
                        SelectTheaterFunction(model),
                        ChangeViewModeFunction(model),
                        padding
                    )
                }

                TheatersState.LoadingState.INSTANCE -> {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        ViewModeContent(
                            paddingValues = padding,
                            viewModel = model
                        )
                    }
                }

                // Retry reloads the location, which restarts the whole loading flow.
                TheatersState.NoConnectionErrorState.INSTANCE -> {
                    NoConnectionError(
                        onRetry = {
                            model.getLocation()
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding)
                    )
                }

                // Location errors are shown with a fixed 40 dp top offset in addition to the
                // padding passed to the content.
                TheatersState.ErrorState.INSTANCE -> {
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 40.dp)
                    ) {
                        LocationErrorContent(
                            paddingValues = padding,
                            viewModel = model
                        )
                    }
                }

                // Shown after a denial. It gets the context, presumably to open the app settings.
                TheatersState.PermissionDeniedState.INSTANCE -> {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        OpenSettingsContent(
                            context = context,
                            paddingValues = padding,
                            viewModel = model
                        )
                    }
                }

                // Retry here only rechecks location services. The providers-changed receiver above
                // can also update the status without a tap.
                TheatersState.LocationDisabledState.INSTANCE -> {
                    ErrorIndicator(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding),
                        title = stringResource(R.string.location_disabled_banner),
                        onRetry = {
                            model.checkLocationServices()
                        }
                    )
                }

                else -> {}
            }
        }
    )
}

/**
 * Wraps the shared screen content in a Surface styled by screenStyle.
 */
@Composable
fun TheatersOverlay(
    state: TheatersUiState,
    onTheaterSelect: (PTheater) -> Unit,
    onTabSelect: (TheaterViewMode) -> Unit,
    padding: PaddingValues
) {
    Surface(
        Modifier
            .screenStyle()
    ) {
        TheaterScreenContent(
            padding,
            state,
            onTabSelect,
            onTheaterSelect
        )
    }
}

/**
 * Scrollable list of theaters.
 */
@Composable
fun TheatersSheet(
    state: TheatersUiState,
    onTheaterClick: (PTheater) -> Unit
) {
    // The remembered list state keeps the scroll position across recompositions, and items are
    // placed 16 dp apart.
    LazyColumn(
        modifier = Modifier,
        state = rememberLazyListState(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // TheaterLazyListLambda returns a function that is applied to this LazyListScope, and that
        // function adds the theater items to the list.
        TheaterLazyListLambda(
            state,
            onTheaterClick
        )(this)
    }
}
