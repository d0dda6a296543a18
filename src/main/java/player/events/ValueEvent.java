/*
 * Holds an untyped value as a dispatchable action, dropping the long argument; invoke only casts
 * its target to EventListener and never reads value.
 */
package player.events;

import dispatch.EventDispatcher;

public final class ValueEvent implements EventDispatcher.Action2 {
    public final Object value;

    public ValueEvent(EventListener.Callback callback, Object value, long p) {
        this.value = value;
    }

    @Override
    public final void invoke(Object listener) {
        ((EventListener) listener).getClass();
    }
}
