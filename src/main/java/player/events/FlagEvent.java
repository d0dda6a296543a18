/*
 * Wraps a flag and integer as a dispatchable action that discards both and checks its listener's
 * type.
 */
package player.events;

import dispatch.EventDispatcher;

public final class FlagEvent implements EventDispatcher.Action2 {
    public FlagEvent(EventListener.Callback callback, boolean z, int value) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
