/*
 * Wraps a duration as a dispatchable action that discards the value and only checks its listener's
 * type.
 */
package player.events;

import dispatch.EventDispatcher;

public final class DurationEvent implements EventDispatcher.Action2 {
    public DurationEvent(EventListener.Callback callback, long duration) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
