/*
 * Wraps a name as a dispatchable action that discards it and only checks its listener's type.
 */
package player.events;

import dispatch.EventDispatcher;

public final class NameEvent implements EventDispatcher.Action2 {
    public NameEvent(EventListener.Callback callback, String name) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
