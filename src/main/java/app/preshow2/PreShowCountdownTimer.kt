/*
 * Counts down 2000 ms in 1000 ms ticks and logs the seconds left on each tick. When it finishes,
 * it stops the player's ExoPlayer from playing when ready.
 */
package app.preshow2

import android.os.CountDownTimer
import android.util.Log
import com.talvelin.app.preshow.PreShowPlayer

class PreShowCountdownTimer(private val player: PreShowPlayer) : CountDownTimer(2000, 1000) {
    override fun onFinish() {
        Log.d("PreShowPlayer", "countdownTimer onFinish")
        Log.d("<PRESHOW_PLAYER>", "PAUSE")
        player.exoPlayer.playWhenReady = false
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors, so 1999 ms left logs 1.
        Log.d("PreShowPlayer", "countdownTimer TIME LEFT ${millisUntilFinished / 1000}")
    }
}
