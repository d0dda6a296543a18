/*
 * Wraps a Renderer and an integer as a dispatchable action that discards both; invoke casts its
 * target to EventListener, failing on null.
 */
package player.events;

import dispatch.EventDispatcher;
import player.Renderer;

public final class RendererEvent implements EventDispatcher.Action2 {
    public RendererEvent(EventListener.Callback callback, Renderer renderer, int value) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
