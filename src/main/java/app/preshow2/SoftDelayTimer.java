/*
 * Counts down two seconds with one-second ticks, logging the whole seconds left, then tells the
 * PreShowPlayer that its soft delay has finished.
 */
package app.preshow2;

import android.os.CountDownTimer;
import android.util.Log;

import com.talvelin.app.preshow.PreShowPlayer;

public final class SoftDelayTimer extends CountDownTimer {

    public final PreShowPlayer player;

    /**
     * @param player the player that is told when the delay finishes
     */
    public SoftDelayTimer(PreShowPlayer player) {
        super(2000, 1000);
        this.player = player;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 1999 ms left logs 1.
        long secondsRemaining = millisUntilFinished / 1000;
        Log.d("PreShowPlayer", "softDelayTimer TIME LEFT " + secondsRemaining);
    }

    @Override
    public void onFinish() {
        Log.d("PreShowPlayer", "softDelayTimer onFinish");
        player.setSoftDelayFinished(true);
    }
}
