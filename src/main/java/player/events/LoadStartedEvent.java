/*
 * Wraps a started load as a dispatchable action that keeps neither LoadEventInfo nor LoadData;
 * invoke only casts its target to EventListener.
 */
package player.events;

import dispatch.EventDispatcher;
import loading.LoadData;
import loading.LoadEventInfo;

public final class LoadStartedEvent implements EventDispatcher.Action2 {
    public LoadStartedEvent(EventListener.Callback callback, LoadEventInfo loadEventInfo, LoadData loadData) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
