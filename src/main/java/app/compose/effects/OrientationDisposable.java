/*
 * Puts an activity's requested orientation back when a Compose disposable effect is disposed, by
 * passing the stored value to setRequestedOrientation.
 */
package app.compose.effects;

import android.app.Activity;

import androidx.compose.runtime.DisposableEffectResult;

public final class OrientationDisposable implements DisposableEffectResult {
    public final Activity activity;
    /**
     * Orientation value reapplied on dispose, not read again at that time.
     */
    public final int orientation;

    public OrientationDisposable(Activity activity, int orientation) {
        this.activity = activity;
        this.orientation = orientation;
    }

    @Override
    public final void dispose() {
        this.activity.setRequestedOrientation(this.orientation);
    }
}
