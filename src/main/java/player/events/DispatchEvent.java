/*
 * Dispatchable action whose invoke branches on kind: kind 0 treats payload as a Holder and reads
 * its value, and any other kind only casts the listener.
 */
package player.events;

import dispatch.EventDispatcher;
import state.Holder;

public final class DispatchEvent implements EventDispatcher.Action2 {
    public final int kind;
    public final Object payload;

    public DispatchEvent(EventListener.Callback callback, Object p, int kind) {
        this.kind = kind;
        this.payload = p;
    }

    @Override
    public final void invoke(Object o) {
        switch (this.kind) {
            case 0:
                // This cast runs before the listener cast, so a non-Holder payload throws
                // ClassCastException first and a null payload throws NullPointerException when
                // value is read.
                Holder holder = (Holder) this.payload;
                ((EventListener) o).getClass();
                int i = holder.value;
                return;
            default:
                ((EventListener) o).getClass();
                return;
        }
    }
}
