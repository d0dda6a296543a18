/*
 * MainActivity is launched over the app's real graph, with BackendStandIn on the configured API
 * port. The tests drive the Compose UI through the signed-out welcome screen, a stored session's
 * movies home and its tabs, an expired session, a forced update and the splash ad. Feature flags
 * are set by writing to DVCClient.served before launch, and each test afterwards clears them along
 * with the session and the choreographer's pause. There are two ways to wait: awaitText idles the
 * main looper, while MainActivity.await advances the Compose clock a frame at a time for screens
 * that never go idle.
 */
package com.talvelin.app.presentation

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.injection.AppComponent
import backend.BackendStandIn
import com.devcycle.sdk.android.api.DVCClient
import com.talvelin.app.R
import com.talvelin.app.TalveLinApp
import com.talvelin.app.screenNodes
import com.talvelin.app.screenTexts
import com.talvelin.app.signInSeededUser
import com.talvelin.app.startMainActivity
import com.talvelin.app.step
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

// The app as the launcher starts it: MainActivity over the real graph and the backend stand-in
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication() as TalveLinApp
    private val component = app.generatedComponent() as AppComponent

    @Before
    fun start() {
        BackendStandIn.start(app.getString(R.string.api_base_url).toHttpUrl().port)
    }

    @After
    fun stop() {
        // Flags written by one test would otherwise be served to the next test's launch.
        DVCClient.served.clear()
        BackendStandIn.stop()
        // Frames are left unpaused for the next test, whatever state this one ended in.
        ShadowChoreographer.setPaused(false)
        // the next test class starts signed out
        runBlocking { component.eventTracker.get().clearSession() }
    }

    private fun signIn() = signInSeededUser(component)

    private fun launch() = ActivityScenario.launch(MainActivity::class.java)

    // The view models resume on the main looper, which Robolectric runs only when idled
    private fun awaitText(text: String) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        // The match is on a substring, so the resource text still counts when it is part of a
        // longer text.
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun startsSignedOutOnTheWelcomeScreen() {
        launch()
        awaitText(app.getString(R.string.welcome_screen_already_a_member))
    }

    // The signed-in home never lets the main looper idle: its clocks move a frame at a time
    private fun MainActivity.await(done: () -> Boolean) {
        // After twenty seconds the check fails with the screen's texts in its message, rather than
        // waiting forever.
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out on ${screenTexts(this)}" }
            // The clock moves one frame per round, and the deadline is checked before each round.
            compose.mainClock.advanceTimeByFrame()
            step()
        }
    }

    /**
     * Tabs come in the order screenNodes returns them, and the tests take index 0 as the movies
     * home.
     */
    private fun MainActivity.tabs() = screenNodes(this).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }

    @Test
    fun aStoredSessionOpensOnTheMoviesHome() {
        signIn()
        val activity = startMainActivity()
        // the bottom bar's first tab is the movies home's
        activity.await { activity.tabs().firstOrNull()?.config?.getOrNull(SemanticsProperties.Selected) == true }
    }

    @Test
    fun theBottomBarMovesBetweenTheTabs() {
        signIn()
        val activity = startMainActivity()
        // the flags' data file serves the preshows, so their tab stands before the account's
        activity.await { activity.tabs().size == 5 }
        // theaters (no location permission here), notifications (Braze's card list or its empty state), preshows, account
        val shown = listOf<() -> Boolean>(
            { app.getString(R.string.permission_error_title) in screenTexts(activity) },
            { (activity.findViewById<RecyclerView>(com.braze.ui.R.id.com_braze_content_cards_recycler)?.adapter?.itemCount ?: 0) > 0 },
            { app.getString(R.string.watch_unlock_movie_credits) in screenTexts(activity) },
            { app.getString(R.string.help) in screenTexts(activity) })
        // shown[i] checks tab i + 1 and skips the movies tab at index 0; for example, i = 0 clicks
        // the second tab and waits for the permission error title.
        for ((tab, done) in shown.withIndex()) {
            // The tab's semantics click action is invoked directly instead of sending a touch.
            activity.tabs()[tab + 1].config[SemanticsActions.OnClick].action!!()
            activity.await(done)
        }
    }

    @Test
    fun anExpiredSessionShowsTheDialogAndOkSignsOut() {
        signIn()
        // the stand-in forgets its sessions, so it answers the stored one with 401
        BackendStandIn.reset()
        launch()
        awaitText(app.getString(R.string.session_expired))
        compose.onNodeWithText(app.getString(R.string.ok)).performClick()
        awaitText(app.getString(R.string.welcome_screen_already_a_member))
    }

    @Test
    fun aMinimumVersionAboveTheAppsShowsTheForceUpdateDialog() {
        // This value lies above the app's version, and the dialog must show without anyone being
        // signed in.
        DVCClient.served["minimum-android-supported-version"] = "9.0.0"
        launch()
        awaitText(app.getString(R.string.force_update_dialog_title))
    }

    @Test
    fun withAdsOnTheSplashVideoAdShowsAndSkipGoesOnToTheApp() {
        // No one is signed in, so after the ad the app ends on the welcome screen.
        DVCClient.served["ads-enabled"] = true
        launch()
        // the skip button shows after the ad's countdown; the app is under the ad's dialog
        val skip = hasText(app.getString(R.string.skip)) and isEnabled()
        // The matcher requires the text and the enabled state together, so the click waits for the
        // countdown instead of hitting a disabled button.
        compose.waitUntil(20_000) { compose.onAllNodes(skip).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(skip).performClick()
        // The ad is gone once no node shows the skip text, whether enabled or not.
        compose.waitUntil(20_000) { compose.onAllNodesWithText(app.getString(R.string.skip)).fetchSemanticsNodes().isEmpty() }
        awaitText(app.getString(R.string.welcome_screen_already_a_member))
    }
}
