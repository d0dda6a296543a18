/*
 * Wraps a volume value as a dispatchable action that discards it and only checks its listener's
 * type.
 */
package player.events;

import dispatch.EventDispatcher;

public final class VolumeEvent implements EventDispatcher.Action2 {
    public VolumeEvent(EventListener.Callback callback, int value) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
