/*
 * Wraps an input format as a dispatchable action that keeps neither Format nor FormatHolder;
 * invoke only casts its target to EventListener.
 */
package player.events;

import decoder.FormatHolder;
import com.google.android.exoplayer2.Format;
import dispatch.EventDispatcher;

public final class InputFormatEvent implements EventDispatcher.Action2 {
    public InputFormatEvent(EventListener.Callback callback, Format format, FormatHolder formatHolder) {
    }

    @Override
    public final void invoke(Object o) {
        ((EventListener) o).getClass();
    }
}
