/*
 * Wraps a cancelled load as a dispatchable action that keeps neither LoadEventInfo nor LoadData;
 * invoke only casts its target to EventListener.
 */
package player.events;

import dispatch.EventDispatcher;
import loading.LoadData;
import loading.LoadEventInfo;

public final class LoadCancelledEvent implements EventDispatcher.Action2 {
    public LoadCancelledEvent(EventListener.Callback callback, LoadEventInfo loadEventInfo, LoadData loadData) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
