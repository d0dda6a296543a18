/*
 * Holds a list as a dispatchable action; invoke only casts its target to EventListener and never
 * reads the list.
 */
package player.events;

import java.util.List;
import dispatch.EventDispatcher;

public final class PlaylistEvent implements EventDispatcher.Action2 {
    public final List value;

    public PlaylistEvent(EventListener.Callback callback, List list) {
        // Stores the caller's reference, so later changes to that list show through this field.
        this.value = list;
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
