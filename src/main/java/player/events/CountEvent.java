/*
 * Wraps a count as a dispatchable action that discards the count and only checks its listener's
 * type.
 */
package player.events;

import dispatch.EventDispatcher;

public final class CountEvent implements EventDispatcher.Action2 {
    public CountEvent(EventListener.Callback callback, int count) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
