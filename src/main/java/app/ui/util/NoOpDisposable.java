package app.ui.util;

import j1.v0_2;

/**
 * Disposing does nothing, for cases where nothing needs releasing.
 */
public final class NoOpDisposable implements v0_2 {

    @Override
    public void dispose() {
    }
}
