/*
 * Wraps an integer and two longs as an action that discards them and checks its listener's type.
 */
package player.events;

import dispatch.EventDispatcher;

public final class IntervalEvent implements EventDispatcher.Action2 {
    public IntervalEvent(EventListener.Callback callback, int value, long p, long q) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
