/*
 * Wraps a chunk report as a dispatchable action that discards its LoadData and only checks its
 * listener's type.
 */
package player.events;

import dispatch.EventDispatcher;
import loading.LoadData;

public final class ChunkEvent implements EventDispatcher.Action2 {
    public ChunkEvent(EventListener.Callback callback, LoadData loadData) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
