package com.talvelin.app.presentation.screens.movies

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.inject.Provider2
import app.injection.AppComponent
import app.injection.SingletonComponent
import app.injection.ViewModelFactoryModule
import app.theme.ThemeContent
import backend.BackendStandIn
import com.talvelin.app.R
import com.talvelin.app.TalveLinApp
import com.talvelin.app.presentation.models.PScreening
import com.talvelin.app.presentation.models.PShowTime
import com.talvelin.app.presentation.models.PTicketType
import com.talvelin.app.presentation.screens.checkin.pendingPurchase.PendingPurchaseScreen
import com.talvelin.app.presentation.screens.checkin.pendingPurchase.PendingPurchaseViewModel
import com.talvelin.app.presentation.screens.checkin.selectSeating.SelectSeatingScreen
import com.talvelin.app.presentation.screens.checkin.selectSeating.SelectSeatingViewModel
import com.talvelin.app.presentation.screens.checkin.syvoLor.SyvoLorViewModel
import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewScreen
import com.talvelin.app.presentation.screens.movieoverview.MovieOverviewViewModel
import com.talvelin.domain.model.MovieInfo
import com.talvelin.domain.model.movie.TheaterInfo
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoviesScreensTest {
    @get:Rule
    val compose = createComposeRule()
    private val app = RuntimeEnvironment.getApplication() as TalveLinApp
    private val component = app.generatedComponent() as AppComponent
    private val users get() = component.eventTracker.get()
    private val screen = mutableStateOf<@Composable () -> Unit>({})
    private var route: String? = null

    // the seed, or a copy of it whose user has no credits left
    private fun start(credits: Int = 5) {
        val seed = File("stubs/backend/seed.json")
        val copy = File.createTempFile("seed", ".json").apply {
            writeText(seed.readText().replace("\"credits\": 5,", "\"credits\": $credits,"))
            deleteOnExit()
        }
        BackendStandIn.start(app.getString(R.string.api_base_url).toHttpUrl().port, copy)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.7566; longitude = -73.9885 },
        )
        runBlocking {
            users.signInUser("test@example.com", "Password1!")
            // what the movie detail screen leaves in the local store for the overview
            component.bookingRepository.get().saveMovies(listOf(MovieInfo("m-1001", "ext-m-1001", "The Long Night Sky", null, 128, null, null, null, null, true)))
            component.ticketingRepository.get().saveTheaterInfo(TheaterInfo("th-2001", "prov-2001", "Midtown Cinema 8", null, null, null, false, -73.9885, 40.7566))
            component.ticketingRepository.get().saveTheaterInfo(TheaterInfo("th-2002", "prov-2002", "Brooklyn Heights Screens", null, null, null, true, -73.9915, 40.6909))
        }
        compose.mainClock.autoAdvance = false
        compose.setContent { ThemeContent { screen.value() } }
    }

    @After
    fun stop() = BackendStandIn.stop()

    private fun <T> model(name: String, vararg args: Pair<String, Any?>): T {
        val viewModels = ViewModelFactoryModule(component, SingletonComponent(component), SavedStateHandle(mapOf(*args)))
            .createViewModelMap()
        @Suppress("UNCHECKED_CAST")
        return (viewModels[name] as Provider2<*>).get() as T
    }

    private fun show(content: @Composable () -> Unit) {
        route = null
        screen.value = content
    }

    // the clock is paused for the screens' endless animations, so each look advances one frame
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            compose.mainClock.advanceTimeByFrame()
            compose.waitForIdle()
            Thread.sleep(20)
        }
        // one more frame draws what the last look saw
        compose.mainClock.advanceTimeByFrame()
        compose.waitForIdle()
    }

    @Test
    fun homeShowsTheSeededMovies() {
        start()
        val model = model<MoviesViewModel>(MoviesViewModel::class.java.name)
        var clicked: String? = null
        show {
            MoviesScreen(model = model, onCreditsUpdate = {}, onClickMovie = { clicked = it }, onOpenAd = {}, onOpenPreshow = {},
                onError = {}, onSuccess = {}, onTheaterClick = {})
        }
        await { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size >= 4 }
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        assertTrue(clicked in listOf("m-1001", "m-1002", "m-1003", "m-1004"))
    }
}
