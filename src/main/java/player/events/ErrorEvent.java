/*
 * Wraps an exception as a dispatchable action that discards it and only checks its listener's
 * type.
 */
package player.events;

import dispatch.EventDispatcher;

public final class ErrorEvent implements EventDispatcher.Action2 {
    public ErrorEvent(EventListener.Callback callback, Exception exception) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
