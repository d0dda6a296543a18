/*
 * Wraps a Timeline as a dispatchable action that discards it; invoke only casts its target to
 * EventListener.
 */
package player.events;

import dispatch.EventDispatcher;
import player.Timeline;

public final class TimelineEvent implements EventDispatcher.Action2 {
    public TimelineEvent(EventListener.Callback callback, Timeline timeline) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
