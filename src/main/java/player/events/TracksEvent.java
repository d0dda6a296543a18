/*
 * Wraps track groups and selections as a dispatchable action that keeps neither; invoke only casts
 * its target to EventListener, so a null or non-listener target throws.
 */
package player.events;

import com.google.android.exoplayer2.source.TrackGroupArray;
import selection.TrackSelectionArray;
import dispatch.EventDispatcher;

public final class TracksEvent implements EventDispatcher.Action2 {
    public TracksEvent(EventListener.Callback callback, TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
