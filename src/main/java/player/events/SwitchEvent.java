/*
 * Holds an untyped value and a kind as a dispatchable action; invoke switches on kind but never
 * reads value.
 */
package player.events;

import dispatch.EventDispatcher;

public final class SwitchEvent implements EventDispatcher.Action2 {
    public final int kind;
    public final Object value;

    public SwitchEvent(EventListener.Callback callback, Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void invoke(Object o) {
        // Kind 0 and every other kind run the same cast, so kind changes nothing: a null listener
        // throws NullPointerException and a non-listener throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((EventListener) o).getClass();
                return;
            default:
                ((EventListener) o).getClass();
                return;
        }
    }
}
