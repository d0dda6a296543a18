/*
 * Dispatchable action with no data whose invoke only casts its target to EventListener.
 */
package player.events;

import dispatch.EventDispatcher;

public final class StartEvent implements EventDispatcher.Action2 {
    public StartEvent(EventListener.Callback callback) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
