package app.compose.effects;

import j1.v0_2;

/**
 * Disposable for effects with nothing to undo. Calling dispose has no effect, however often it is
 * called.
 */
public final class NoopDisposable implements v0_2 {
    @Override
    public final void dispose() {
    }
}
