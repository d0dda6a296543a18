/*
 * Wraps Metadata as a dispatchable action that discards it; invoke only casts its target to
 * EventListener, throwing on null or other types.
 */
package player.events;

import com.google.android.exoplayer2.metadata.Metadata;
import dispatch.EventDispatcher;

public final class MetadataEvent implements EventDispatcher.Action2 {
    public MetadataEvent(EventListener.Callback callback, Metadata metadata) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
