/*
 * Wraps a repeat value as a dispatchable action that discards it and only checks its listener's
 * type.
 */
package player.events;

import dispatch.EventDispatcher;

public final class RepeatEvent implements EventDispatcher.Action2 {
    public RepeatEvent(EventListener.Callback callback, int value) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
