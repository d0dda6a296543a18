/*
 * Wraps a MediaPeriodId as a dispatchable action that discards it; invoke casts its target to
 * EventListener, failing on null.
 */
package player.events;

import dispatch.EventDispatcher;
import player.MediaPeriodId;

public final class MediaPeriodEvent implements EventDispatcher.Action2 {
    public MediaPeriodEvent(EventListener.Callback callback, MediaPeriodId mediaPeriodId) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
