/*
 * Wraps a string and two longs as an action that discards them and checks its listener's type.
 */
package player.events;

import dispatch.EventDispatcher;

public final class SourceInfoEvent implements EventDispatcher.Action2 {
    public SourceInfoEvent(EventListener.Callback callback, String str, long p, long q) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
