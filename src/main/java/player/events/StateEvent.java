/*
 * Wraps a flag and state as a dispatchable action that discards both and checks its listener.
 */
package player.events;

import dispatch.EventDispatcher;

public final class StateEvent implements EventDispatcher.Action2 {
    public StateEvent(EventListener.Callback callback, boolean z, int state) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
