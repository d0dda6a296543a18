/*
 * Handles a permission-request result by ignoring the map and rechecking camera permission. When
 * the check passes, it rebinds the camera, records the grant and lets playback run.
 */
package app.preshow2

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import com.talvelin.app.preshow.PreShowPlayer

class PreShowPlayCallback(private val player: PreShowPlayer) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // Cleared first, so the flag resets even when permission was denied.
        player.permissionRequested = false
        if (player.hasCameraPermission()) {
            player.resetCameraBinding()
            player.permissionGranted = true
            Log.d("<PRESHOW_PLAYER>", "PLAY")
            player.exoPlayer.playWhenReady = true
        }
    }

}
