/*
 * Wraps an integer and a long as a dispatchable action that discards them and checks its listener.
 */
package player.events;

import dispatch.EventDispatcher;

public final class SampleEvent implements EventDispatcher.Action2 {
    public SampleEvent(int value, long p, EventListener.Callback callback) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
