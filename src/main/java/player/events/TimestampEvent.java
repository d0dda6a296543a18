/*
 * Wraps an integer and a long as a dispatchable action that discards them and checks its listener.
 */
package player.events;

import dispatch.EventDispatcher;

public final class TimestampEvent implements EventDispatcher.Action2 {
    public TimestampEvent(int value, long p, EventListener.Callback callback) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
