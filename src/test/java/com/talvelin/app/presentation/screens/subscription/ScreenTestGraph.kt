package com.talvelin.app.presentation.screens.subscription

import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.inject.Provider2
import app.injection.AppComponent
import app.injection.SingletonComponent
import app.injection.ViewModelFactoryModule
import backend.BackendStandIn
import com.talvelin.app.R
import com.talvelin.app.TalveLinApp
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.robolectric.RuntimeEnvironment

/** The started app's graph over a running stand-in, signed in as the seeded user. */
class ScreenTestGraph {
    private val app = RuntimeEnvironment.getApplication() as TalveLinApp
    private val component = app.generatedComponent() as AppComponent
    val users get() = component.eventTracker.get()

    init {
        restart()
    }

    // A fresh stand-in from the seed, signed in again
    fun restart() {
        BackendStandIn.start(app.getString(R.string.api_base_url).toHttpUrl().port)
        runBlocking { component.eventTracker.get().signInUser("test@example.com", "Password1!") }
    }

    fun stop() = BackendStandIn.stop()

    inline fun <reified VM : ViewModel> viewModel(vararg args: Pair<String, Any?>): VM = build(VM::class.java, args.toMap())

    fun <VM : ViewModel> build(type: Class<VM>, args: Map<String, Any?>): VM {
        val map = ViewModelFactoryModule(component, SingletonComponent(component), SavedStateHandle(args)).createViewModelMap()
        return type.cast((map[type.name] as Provider2<*>).get())
    }
}

/** Waits for a text the stand-in's answer brings to the screen. */
fun ComposeContentTestRule.awaitText(text: String) =
    waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
