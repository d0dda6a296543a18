package com.talvelin.app.presentation.screens.theaters

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TheatersScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val app = RuntimeEnvironment.getApplication() as TalveLinApp
    private val component = app.generatedComponent() as AppComponent

    @Before
    fun start() {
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

        assertNearestFirst("Midtown Cinema 8", "Hoboken Riverside 12")
    }

    @Test
    fun aDeniedLocationPermissionShowsTheWayToTheSettings() {
        val model = theatersModel()
        compose.setContent { ThemeContent { TheatersScreen(model = model, onTheaterSelected = {}) } }

        compose.waitUntil(5_000) { model.getCurrentState().status == TheatersState.PermissionDeniedState.INSTANCE }
        compose.onNodeWithText(app.getString(R.string.permission_error_title)).assertExists()
        compose.onNodeWithText(app.getString(R.string.open_app_settings)).assertExists()
    }

    private fun allowLocationAt(lat: Double, lon: Double) {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS,
        )
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            simulateLocation(location)
        }
    }

    private inline fun <reified T> viewModel(arguments: SavedStateHandle = SavedStateHandle()): T =
        (ViewModelFactoryModule(component, SingletonComponent(component), arguments)
            .createViewModelMap()[T::class.java.name] as Provider2<*>).get() as T

    // the list needs the settings the model loads when it starts
    private fun theatersModel(): TheatersViewModel = viewModel<TheatersViewModel>().also { model ->
        compose.waitUntil(5_000) { runCatching { model.settingsProperties }.isSuccess }
    }

    private fun assertNearestFirst(nearest: String, next: String) {
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText(nearest).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText(next).fetchSemanticsNodes().isNotEmpty()
        }
        val top = { name: String -> compose.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top }
        assertTrue("$nearest above $next", top(nearest) < top(next))
    }
}
