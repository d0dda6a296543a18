/*
 * Exercises the theaters list, the location search and the theater detail screens under
 * Robolectric against BackendStandIn, which is started before each test and stopped after it. View
 * models come straight from the app component's view model map. When a test needs them, location
 * permissions and a simulated GPS fix are set through Robolectric shadows. Results are read both
 * from the rendered semantics tree and from the repositories, polled with await, which runs the
 * main looper by hand. Order checks compare node tops, so an item drawn higher is taken as the
 * nearer one.
 */
package com.talvelin.app.presentation.screens.theaters

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import app.inject.Provider2
import app.injection.AppComponent
import app.injection.SingletonComponent
import app.injection.ViewModelFactoryModule
import app.theme.ThemeContent
import backend.BackendStandIn
import com.talvelin.app.R
import com.talvelin.app.TalveLinApp
import com.talvelin.app.presentation.models.location.PPlace
import com.talvelin.app.presentation.screens.locations.current.CurrentLocationScreen
import com.talvelin.app.presentation.screens.locations.current.CurrentLocationViewModel
import com.talvelin.app.presentation.screens.locations.current.map.CurrentLocationMapViewModel
import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailScreen
import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TheatersScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val app = RuntimeEnvironment.getApplication() as TalveLinApp
    private val component = app.generatedComponent() as AppComponent

    @Before
    fun start() {
        // The backend listens on the port of the app's configured API base URL, the address the
        // app's requests go to.
        BackendStandIn.start(app.getString(R.string.api_base_url).toHttpUrl().port)
    }

    @After
    fun stop() {
        BackendStandIn.stop()
    }

    @Test
    fun theListShowsTheTheatersNearTheDeviceNearestFirst() {
        allowLocationAt(40.7536, -73.9832) // Bryant Park, Manhattan
        val model = theatersModel()
        compose.setContent { ThemeContent { TheatersScreen(model = model, onTheaterSelected = {}) } }

        // Passes only when both names render and Midtown Cinema 8 is drawn above Hoboken Riverside
        // 12.
        assertNearestFirst("Midtown Cinema 8", "Hoboken Riverside 12")
    }

    @Test
    fun aSearchedPlaceBecomesTheChosenLocationAndTheListFollowsIt() {
        allowLocationAt(40.7536, -73.9832)
        val search = viewModel<CurrentLocationViewModel>()
        val map = viewModel<CurrentLocationMapViewModel>()
        val theaters = theatersModel()
        var chosen: PPlace? = null
        // Backed by Compose state, so setting it later recomposes the content from the search
        // screen to the theaters list.
        var confirmed by mutableStateOf(false)
        compose.setContent {
            ThemeContent {
                if (!confirmed) {
                    CurrentLocationScreen(model = search, onPlaceSelect = { chosen = it }, onCurrentLocationSelect = {}, onError = {})
                } else {
                    TheatersScreen(model = theaters, onTheaterSelected = {}, listenLocation = true)
                }
            }
        }

        // Typing into the single node with a set-text action drives the search; the action fails
        // if more than one node matches.
        compose.onNode(hasSetTextAction()).performTextInput("hoboken")
        await { compose.onAllNodesWithText("Hoboken Terminal").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Hoboken Terminal").performClick()
        // The click must hand a place back through onPlaceSelect before the map view model is
        // given it.
        await { chosen != null }
        // the map screen (no map under Robolectric) confirms the place the search handed it
        map.uiState.value = map.uiState.value.copy(place = chosen)
        // Saving is checked in the repository: the second part of the stored location preference
        // must carry the searched name.
        map.launchSaveLocation()
        await { runBlocking { component.reservationRepository.get().getLocationPreference().second.name } == "Hoboken Terminal" }
        // back on the theaters screen with the refresh flag the map screen sets
        confirmed = true

        // With the chosen place now Hoboken Terminal, the order is the reverse of the one seen
        // from the device fix alone.
        assertNearestFirst("Hoboken Riverside 12", "Midtown Cinema 8")
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun aTheatersDetailShowsItsScreenings() {
        allowLocationAt(40.7536, -73.9832)
        // runBlocking makes sign-in and the theaters load finish before the detail view model is
        // created.
        runBlocking {
            component.eventTracker.get().signInUser("test@example.com", "Password1!")
            // the detail reads its theater from those the theaters list stored
            component.ticketingRepository.get().getStandardTheaters(true)
        }
        // The theaterId argument reaches the view model through the SavedStateHandle passed to the
        // factory module.
        val model = viewModel<TheaterDetailViewModel>(SavedStateHandle(mapOf("theaterId" to "th-2001")))
        compose.setContent {
            ThemeContent {
                TheaterDetailScreen(
                    viewModel = model, onScreeningSelect = { _, _, _ -> }, onSubscribePlan = {}, onMovieSelect = {},
                    onMovieOverview = { _, _, _, _, _, _ -> },
                )
            }
        }

        await { compose.onAllNodesWithText("The Long Night Sky").fetchSemanticsNodes().isNotEmpty() }
        // its two showtimes there, whatever the time format
        compose.onNode(hasText("7:30", substring = true)).assertExists()
        compose.onNode(hasText("10:00", substring = true)).assertExists()
        // a card activation the backend can't answer ends with an error
        model.mutableState.value = model.state.copy(activationCode = "4242")
        // Stopping the backend only now leaves the screenings already loaded and makes only the
        // activation request go unanswered.
        BackendStandIn.stop()
        model.activateCardStandard()
        // The loading flag returning to false marks the end of the attempt; the error text is then
        // compared exactly.
        await { !model.state.loadingActivate }
        assertEquals("Please try again later", model.state.error)
    }

    @Test
    fun aDeniedLocationPermissionShowsTheWayToTheSettings() {
        // No permission is granted in this test, so the model is expected to reach
        // PermissionDeniedState within five seconds.
        val model = theatersModel()
        compose.setContent { ThemeContent { TheatersScreen(model = model, onTheaterSelected = {}) } }

        compose.waitUntil(5_000) { model.getCurrentState().status == TheatersState.PermissionDeniedState.INSTANCE }
        compose.onNodeWithText(app.getString(R.string.permission_error_title)).assertExists()
        compose.onNodeWithText(app.getString(R.string.open_app_settings)).assertExists()
    }

    @Test
    fun theTabAsksOnlyForPermissionsTheManifestDeclares() {
        // Captured during composition from LocalContext so its shadow can report the permissions
        // the screen last requested.
        lateinit var activity: Activity
        val model = theatersModel()
        compose.setContent { activity = LocalContext.current as Activity; ThemeContent { TheatersScreen(model = model, onTheaterSelected = {}) } }

        compose.waitUntil(5_000) { shadowOf(activity).lastRequestedPermission != null }
        // a device refuses any permission its app doesn't declare
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        assertTrue(declared.toList().containsAll(shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()))
    }

    private fun allowLocationAt(lat: Double, lon: Double) {
        // Grants both location permissions and notification posting up front on the application's
        // shadow.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS,
        )
        // One simulated GPS fix at the given point, with location and the GPS provider switched on
        // so the fix is reported.
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            simulateLocation(location)
        }
    }

    /**
     * Looks up the factory map by the class name of T and casts the provider's result; a missing
     * entry makes the cast throw.
     */
    private inline fun <reified T> viewModel(arguments: SavedStateHandle = SavedStateHandle()): T =
        (ViewModelFactoryModule(component, SingletonComponent(component), arguments)
            .createViewModelMap()[T::class.java.name] as Provider2<*>).get() as T

    // the list needs the settings the model loads when it starts
    private fun theatersModel(): TheatersViewModel = viewModel<TheatersViewModel>().also { model ->
        compose.waitUntil(5_000) { runCatching { model.settingsProperties }.isSuccess }
    }

    // the shimmer and spinner keep the clock from idling by itself, so the main looper is run here
    private fun await(done: () -> Boolean) =
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    /**
     * Waits until both names are in the tree, then compares the top edges of their bounds in root
     * coordinates, where a smaller top is higher on screen.
     */
    private fun assertNearestFirst(nearest: String, next: String) {
        await {
            compose.onAllNodesWithText(nearest).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText(next).fetchSemanticsNodes().isNotEmpty()
        }
        val top = { name: String -> compose.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top }
        assertTrue("$nearest above $next", top(nearest) < top(next))
    }
}
