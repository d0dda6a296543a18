/*
 * Wraps a width and height as a dispatchable action that discards them and checks its listener.
 */
package player.events;

import dispatch.EventDispatcher;

public final class SizeEvent implements EventDispatcher.Action2 {
    public SizeEvent(EventListener.Callback callback, int width, int height) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
