/*
 * Wraps decoder counters as a dispatchable action that discards them; invoke casts its target to
 * EventListener, failing on null or other types.
 */
package player.events;

import decoder.DecoderCounters;
import dispatch.EventDispatcher;

public final class DecoderEvent implements EventDispatcher.Action2 {
    public DecoderEvent(EventListener.Callback callback, DecoderCounters decoderCounters) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
