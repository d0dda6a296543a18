/*
 * Wraps a position as a dispatchable action that discards it and only checks its listener's type.
 */
package player.events;

import dispatch.EventDispatcher;

public final class PositionEvent implements EventDispatcher.Action2 {
    public PositionEvent(EventListener.Callback callback, int position) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
