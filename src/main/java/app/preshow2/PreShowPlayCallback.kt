package app.preshow2

import android.util.Log
import com.talvelin.app.preshow.PreShowPlayer

class PreShowPlayCallback(private val player: PreShowPlayer) : g.a_2 {
    override fun a(result: Any) {
        player.permissionRequested = false
        // permissionRequested is cleared whatever the result. The other state changes happen only
        // when camera permission is held.
        if (player.hasCameraPermission()) {
            player.resetCameraBinding()
            player.permissionGranted = true
            Log.d("<PRESHOW_PLAYER>", "PLAY")
            player.exoPlayer.u(true)
        }
    }

}
