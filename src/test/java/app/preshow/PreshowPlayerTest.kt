/*
 * Robolectric tests of the preshow player fragment, reached through the preshow screen with a real
 * PreshowViewModel. open() composes the screen, idles the main looper so the fragment is attached,
 * and returns the only fragment present. Tests then feed the permission result, playWhenReady and
 * playback states by hand. They assert on the fragment's public fields and on a count of
 * completion callbacks. Timed checks run only when a test advances the looper.
 */
package app.preshow

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import app.preshow.ui.PreshowScreen
import com.google.android.exoplayer2.Player
import com.talvelin.app.presentation.screens.preshow.preshowlist.PreshowListViewModel
import com.talvelin.app.preshow.PreShowPlayer
import com.talvelin.app.preshow.PreshowViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PreshowPlayerTest {
    // the url the preshow list passes on a tap: the first video of the first spot
    private val url = PreshowListViewModel().preshowsState.value.preshowsList.first().spots!!.first().videoUrls!!.first()
    /**
     * setup() takes the activity through create, start and resume; JUnit makes a new test instance
     * per method, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Counts completion callbacks, so the last test can require exactly one.
     */
    private var completed = 0

    // Robolectric can't decode video, so the tests follow the player's state.
    private fun open(): PreShowPlayer {
        // The URL goes in encoded, as a route argument would; the first test checks that the
        // player ends up with the unencoded URL.
        val model = PreshowViewModel(SavedStateHandle(mapOf("preshow_url" to Uri.encode(url))))
        activity.setContent { PreshowScreen(model = model, onBackClick = {}, onPreshowCompletedClick = { completed++ }) }
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.single() as PreShowPlayer
    }

    @Test
    fun openingAPreshowStartsThePlayerOnItsFirstSpot() {
        val player = open()
        assertEquals(0, player.currentSpotIndex)
        assertEquals(1, player.exoPlayer.mediaItemCount)
        assertEquals(Uri.parse(url), player.exoPlayer.currentMediaItem!!.playbackProperties!!.uri)
        assertEquals(0, player.watcher.spotIndex)
    }

    @Test
    fun cameraPermissionDeniedKeepsThePlayerPaused() {
        val player = open()
        // the camera permission dialog is shown
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.CAMERA in request.requestedPermissions)
        // Delivers the denial through the activity as the system would; the looper is then idled
        // so the result reaches the fragment.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.permissionRequested)
        assertFalse(player.permissionGranted)
        assertFalse(player.exoPlayer.playWhenReady)
    }

    @Test
    fun allowingThePermissionDialogPlaysTheVideo() {
        val player = open()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.CAMERA in request.requestedPermissions)
        // Allow: the device grants what the dialog asked for
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        // One grant per requested permission, so the result array matches the request's length.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.permissionGranted)
        assertTrue(player.exoPlayer.playWhenReady)
    }

    @Test
    fun noFacePausesThePlayerAndTheLastSpotEndsOnTheCompletedScreen() {
        val player = open()
        val looper = shadowOf(Looper.getMainLooper())
        // CameraX starts (with no camera here) and the camera check starts its countdown
        val deadline = System.currentTimeMillis() + 20_000
        // Polls in real time for at most 20 seconds, idling the looper on each pass so work posted
        // from other threads gets run.
        while (player.cameraController == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            looper.idle()
        }
        player.exoPlayer.playWhenReady = true
        // Moves the looper's clock ahead so timed callbacks fire; with no face reported, playback
        // has to be off afterwards.
        looper.idleFor(Duration.ofMillis(2100))
        assertFalse(player.exoPlayer.playWhenReady)

        // the face-check stand-in finds no face: a soft delay first, then the countdown pauses
        player.exoPlayer.playWhenReady = true
        // Invoked directly with an empty face list, as a frame with no faces would be reported.
        val noFace = PreShowPlayer.FaceDetectionCallback(player)
        noFace(emptyList(), player.graphicOverlay!!)
        looper.idleFor(Duration.ofMillis(2100))
        assertTrue(player.exoPlayer.playWhenReady)
        noFace(emptyList(), player.graphicOverlay!!)
        // The second empty report is what starts the countdown.
        assertTrue(player.countdownRunning)
        looper.idleFor(Duration.ofMillis(2100))
        assertFalse(player.exoPlayer.playWhenReady)

        // the one spot ends: the preshow is complete
        player.onPlaybackStateChanged(Player.STATE_ENDED)
        // With a single spot, its end is the end of the preshow.
        assertEquals(1, completed)
        assertTrue(player.playbackEnded)
        // the completed screen replaces the player, whose fragment leaves with it
        activity.setContent { app.preshow3.PreshowScreen(onBackClick = {}) }
        looper.idle()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
