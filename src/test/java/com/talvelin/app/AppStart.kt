/*
 * Provides helpers and a Robolectric runner that start the app's MainActivity against
 * BackendStandIn, optionally signed in. The frames are advanced by hand, after which the screen's
 * texts are printed and a PNG screenshot is saved. startMainActivity pauses the Choreographer so
 * that step alone decides when frames run. screenTexts reads the Compose semantics trees found
 * under the activity's decor view.
 */
package com.talvelin.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.injection.AppComponent
import backend.BackendStandIn
import com.talvelin.app.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/** Signs in the seeded user as one who has done the tutorial, so the app opens on the movies home. */
fun signInSeededUser(component: AppComponent) = runBlocking {
    component.eventTracker.get().signInUser("test@example.com", "Password1!")
    // as one who has finished the tutorial
    component.eventTracker.get().setOnBoarded()
}

/**
 * Starts MainActivity without waiting for an idle main looper: the signed-in home asks for a frame
 * after every frame, and Robolectric's Choreographer runs each at once, so the looper never idles.
 * Paused, it runs frames only as [step] moves the clock.
 */
fun startMainActivity(): MainActivity {
    // The pause is set before setup(), so even the first frames wait for step.
    ShadowChoreographer.setPaused(true)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** One frame of the main looper's clock; the stand-in answers on other threads meanwhile. */
fun step() {
    // 16 ms is about one frame at 60 fps. Tasks that fall due within it run now.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    Thread.sleep(5)
}

/** The semantics nodes of the Compose content in the activity's window. */
fun screenNodes(activity: Activity): List<SemanticsNode> {
    // Walks the view tree depth-first and stops descending at each Compose root, so views nested
    // inside a root are not searched.
    fun roots(view: View): List<RootForTest> = if (view is RootForTest) listOf(view)
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }.orEmpty()
    // Each level is the children of the previous level, and ifEmpty(null) ends the sequence at the
    // first level with no children. Nodes therefore come out level by level.
    return roots(activity.window.decorView).flatMap { root ->
        generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
            .flatten().toList()
    }
}

/** The texts and image descriptions on the screen, top to bottom. */
fun screenTexts(activity: Activity): List<String> = screenNodes(activity).flatMap {
    // A node may carry several text strings and several content descriptions. All of them are
    // kept, then blank ones are dropped.
    it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } +
        it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}.filter { it.isNotBlank() }

/**
 * The start command (see the README), not a test: starts the app's MainActivity with the backend
 * stand-in, prints the first screen's text and writes its screenshot to `start.png`.
 * `-Dstart.signIn=true` signs in the seeded user first, so the signed-in movies home shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as TalveLinApp
        BackendStandIn.start(app.getString(R.string.api_base_url).toHttpUrl().port)
        // The flag is a system property of the JVM running the test. Sign-in must come before the
        // activity starts for the home to open signed in.
        if (System.getProperty("start.signIn") == "true") signInSeededUser(app.generatedComponent() as AppComponent)
        val activity = startMainActivity()
        // the screen's data comes from the stand-in
        val until = System.currentTimeMillis() + 8_000
        // Each step costs at least 5 ms of real time, so 8 s of wall time allows at most about 1
        // 600 steps, which moves the looper clock up to roughly 25.6 s.
        while (System.currentTimeMillis() < until) step()
        println("First screen:\n" + screenTexts(activity).joinToString("\n"))
        val view = activity.window.decorView
        // The bitmap is sized from the laid-out decor view. With w411dp-h891dp at xxhdpi, a
        // density of 3, a full-screen window gives 1233 by 2673 pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The file is written relative to the working directory. PNG is lossless, so the quality
        // value of 100 has no effect.
        File("start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + File("start.png").absolutePath)
        BackendStandIn.stop()
    }
}
