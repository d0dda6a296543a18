package com.talvelin.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import app.injection.AppComponent
import backend.BackendStandIn
import com.talvelin.app.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The stand-in's seed without its splash video ad: Robolectric plays no video, so the ad would
 * never report itself ready and the splash would stay up.
 */
fun seedWithoutSplashAd(): File {
    val seed = JSONObject(File("stubs/backend/seed.json").readText())
    val ads = seed.getJSONArray("ads")
    seed.put("ads", JSONArray((0 until ads.length()).map { ads.getJSONObject(it) }.filter { it.getString("displayLocation") != "splash" }))
    return File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
}

/**
 * The start command (see the README), not a test: starts the app's MainActivity with the backend
 * stand-in, prints the first screen's text and writes its screenshot to `start.png`.
 * `-Dstart.signIn=true` signs in the seeded user first, so the signed-in home shows (with no splash
 * video ad, which Robolectric can't play).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as TalveLinApp
        val signIn = System.getProperty("start.signIn") == "true"
        val port = app.getString(R.string.api_base_url).toHttpUrl().port
        if (signIn) BackendStandIn.start(port, seedWithoutSplashAd()) else BackendStandIn.start(port)
        if (signIn) runBlocking {
            (app.generatedComponent() as AppComponent).eventTracker.get().signInUser("test@example.com", "Password1!")
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // the screen's data comes from the stand-in on other threads
            val deadline = System.currentTimeMillis() + 8_000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            compose.waitForIdle()
            val texts = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
                generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }
                    .flatten().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }.toList()
            }
            println("First screen:\n" + texts.joinToString("\n"))
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                File("start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screenshot: " + File("start.png").absolutePath)
            }
        }
        BackendStandIn.stop()
    }
}
