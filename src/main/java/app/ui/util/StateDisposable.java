package app.ui.util;

import j1.v0_2;
import j1.v1_2;
import r0.m_2;
import r0.o_2;
import r0.p_2;

/**
 * Holds a state that is reset to null on {@link #dispose()}.
 * If the held value is non-null, the callback is first notified with a wrapper of that value.
 */
public final class StateDisposable implements v0_2 {
    public final v1_2 state;
    public final m_2 callback;

    public StateDisposable(v1_2 state, m_2 callback) {
        super();
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void dispose() {
        // Nothing happens when the state is already null, so a second dispose neither calls the
        // callback nor writes the state again.
        p_2 value = (p_2) this.state.getValue();
        if (value != null) {
            o_2 lastValue = new o_2(value);
            if (callback != null) {
                callback.c(lastValue);
            }
            // The state is cleared only after the callback, so the state still holds the old value
            // while the callback runs.
            state.setValue(null);
        }
    }
}
