/*
 * Wraps a load failure as a dispatchable action that discards its info, data, IOException and
 * flag; invoke only casts its target to EventListener, so null throws.
 */
package player.events;

import java.io.IOException;
import dispatch.EventDispatcher;
import loading.LoadData;
import loading.LoadEventInfo;

public final class LoadErrorEvent implements EventDispatcher.Action2 {
    public LoadErrorEvent(EventListener.Callback callback, LoadEventInfo loadEventInfo, LoadData loadData, IOException iOException, boolean z) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
