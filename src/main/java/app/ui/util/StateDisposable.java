package app.ui.util;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

/**
 * Holds a state that is reset to null on {@link #dispose()}.
 * If the held value is non-null, the callback is first notified with a wrapper of that value.
 */
public final class StateDisposable implements DisposableEffectResult {
    public final MutableState<PressInteraction.Press> state;
    public final MutableInteractionSource callback;

    public StateDisposable(MutableState<PressInteraction.Press> state, MutableInteractionSource callback) {
        super();
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void dispose() {
        // Nothing happens when the state is already null, so a second dispose neither calls the
        // callback nor writes the state again.
        PressInteraction.Press value = this.state.getValue();
        if (value != null) {
            PressInteraction.Cancel lastValue = new PressInteraction.Cancel(value);
            if (callback != null) {
                callback.tryEmit(lastValue);
            }
            // The state is cleared only after the callback, so the state still holds the old value
            // while the callback runs.
            state.setValue(null);
        }
    }
}
