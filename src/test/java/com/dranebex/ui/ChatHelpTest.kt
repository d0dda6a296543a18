/*
 * Drives the Compose account screen to its Help row and checks that tapping it starts the chat
 * activity, which opens with an empty message input. Setup starts the backend and chat servers on
 * the ports of the app's URL resources and signs the seeded user in. The view model comes from the
 * app's own factory map, so the screen runs with the component's real dependencies.
 */
package com.dranebex.ui

import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.SavedStateHandle
import android.widget.EditText
import app.inject.Provider2
import app.injection.AppComponent
import app.injection.SingletonComponent
import app.injection.ViewModelFactoryModule
import app.theme.ThemeContent
import backend.BackendStandIn
import chatserver.ChatServer
import com.dranebex.ui.ui.KusChatActivity
import com.talvelin.app.TalveLinApp
import com.talvelin.app.presentation.screens.account.AccountScreen
import com.talvelin.app.presentation.screens.account.AccountViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Account > Help opens the support chat.
 */
@RunWith(RobolectricTestRunner::class)
class ChatHelpTest {
    @get:Rule
    val compose = createComposeRule()

    private val app = RuntimeEnvironment.getApplication() as TalveLinApp
    /**
     * The generated component is cast to AppComponent, which supplies the event tracker and the
     * view-model factory used below.
     */
    private val component = app.generatedComponent() as AppComponent

    @Before
    fun start() {
        // toHttpUrl parses the configured base URL, so the server listens on the port the app will
        // call.
        BackendStandIn.start(app.getString(com.talvelin.app.R.string.api_base_url).toHttpUrl().port)
        ChatServer.start(app.getString(R.string.kus_base_url).toHttpUrl().port)
        // signInUser is suspending, so runBlocking makes it complete before the test body runs.
        runBlocking { component.eventTracker.get().signInUser("test@example.com", "Password1!") }
    }

    @After
    fun stop() {
        // The servers stop in the reverse of their start order.
        ChatServer.stop()
        BackendStandIn.stop()
    }

    @Test
    fun helpOpensTheConversationScreen() {
        // Looks up the AccountViewModel provider by class name in the factory's map. A missing
        // entry fails the cast.
        val model = (ViewModelFactoryModule(component, SingletonComponent(component), SavedStateHandle())
            .createViewModelMap()[AccountViewModel::class.java.name] as Provider2<*>).get() as AccountViewModel
        compose.setContent {
            ThemeContent {
                // Every callback here is a no-op. Help is not among them, and the test only
                // watches for a started activity.
                AccountScreen(model = model, onCreditsClick = {}, onReservationsClick = {}, onProfileClick = {},
                    onObvoVikClick = {}, onSubscriptionClick = {}, onMyCardClick = {}, onSecurityClick = {},
                    onReferAFriendClick = { _, _ -> }, onGiftClick = {}, onTermsClick = {}, onPrivacyClick = {},
                    onLoggedOut = {})
            }
        }
        val help = app.getString(com.talvelin.app.R.string.help)
        // The Help row may lie outside the visible area, so the scrollable node scrolls until a
        // node with that text exists, and only then is it clicked.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(help))
        compose.onNodeWithText(help).performClick()
        // Each check drains the main looper because the start request may be posted to it.
        // peekNextStartedActivity leaves the intent queued for nextStartedActivity below.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).peekNextStartedActivity() != null
        }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(KusChatActivity::class.java.name, intent.component?.className)

        // the activity shows the conversation screen, its input bar ready for a message
        val chat = Robolectric.buildActivity(KusChatActivity::class.java, intent).setup()
        assertEquals("", chat.get().requireViewById<EditText>(R.id.et_type_message).text.toString())
        // Runs the rest of the lifecycle so the activity is torn down before the servers stop.
        chat.pause().stop().destroy()
    }
}
