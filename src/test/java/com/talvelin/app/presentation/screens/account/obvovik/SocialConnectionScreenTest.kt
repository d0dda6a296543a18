/*
 * Drives the social connection screen under Robolectric against the backend that ScreenTestGraph
 * starts and signs the seeded user into. One test waits for the seeded Google link to render, taps
 * disconnect, then checks both the backend account and the screen. The other stops the backend
 * before the view model is built and expects the screen's error callback. The backend is stopped
 * after every test.
 */
package com.talvelin.app.presentation.screens.account.obvovik

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.obvovik.actions.ObvoVikScreen
import app.theme.ThemeContent
import com.talvelin.app.R
import com.talvelin.app.TalveLinApp
import com.talvelin.app.presentation.screens.subscription.ScreenTestGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialConnectionScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val app = RuntimeEnvironment.getApplication() as TalveLinApp
    private val graph = ScreenTestGraph()
    private val users get() = graph.users

    @After
    fun stop() = graph.stop()

    /**
     * Idles the main looper on each poll so posted work runs before the condition is read;
     * waitUntil gives up after ten seconds.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    @Test
    fun listsTheSeededGoogleConnectionAndUnlinkingItRemovesItAtTheStandIn() {
        val model = graph.viewModel<SocialConnectionViewModel>()
        compose.setContent { ThemeContent { ObvoVikScreen(model = model, onError = {}) } }
        waitFor {
            // The provider flags come from the feature-flag SDK, which has no server here (off):
            // the Google row is switched on as its flag would.
            if (!model.getState().isGoogleEnabled) model.state.value = model.getState().copy(isGoogleEnabled = true)
            compose.onAllNodesWithText("Connected as Tess Tester").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(app.getString(R.string.disconnect)).performClick()
        // Unlinking is confirmed at the backend first: the account fetched again must have a null
        // or empty link list, and only then must the screen offer to connect again.
        waitFor { runBlocking { users.getUserAccount().linkAccountResponse.isNullOrEmpty() } }
        waitFor { compose.onAllNodesWithText(app.getString(R.string.connect_with_google)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun anAccountTheBackendCantReadShowsAnError() {
        // With the backend down before the view model loads, its account read fails, and the test
        // waits for onError to set shown.
        graph.stop()
        val model = graph.viewModel<SocialConnectionViewModel>()
        var shown = false
        compose.setContent { ThemeContent { ObvoVikScreen(model = model, onError = { shown = true }) } }
        waitFor { shown }
    }
}
