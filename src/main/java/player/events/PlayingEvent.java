/*
 * Wraps a playing flag as a dispatchable action that discards it and only checks its listener's
 * type.
 */
package player.events;

import dispatch.EventDispatcher;

public final class PlayingEvent implements EventDispatcher.Action2 {
    public PlayingEvent(EventListener.Callback callback, boolean z) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
