/*
 * Wraps a buffer report as a dispatchable action whose invoke only checks that its target is an
 * EventListener.
 */
package player.events;

import dispatch.EventDispatcher;

public final class BufferEvent implements EventDispatcher.Action2 {
    public BufferEvent(EventListener.Callback callback, int value, long p, long q) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
