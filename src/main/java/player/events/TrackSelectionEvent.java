/*
 * Wraps an index and two track formats as a dispatchable action that discards them; invoke only
 * casts its target to EventListener, failing on null.
 */
package player.events;

import dispatch.EventDispatcher;
import player.TrackInfo;

public final class TrackSelectionEvent implements EventDispatcher.Action2 {
    public TrackSelectionEvent(int i, TrackInfo.TrackFormat trackFormat, TrackInfo.TrackFormat trackFormat2, EventListener.Callback callback) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
