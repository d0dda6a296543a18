/*
 * A disposable effect result whose dispose does nothing, for effects needing no cleanup.
 */
package app.compose.effects;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoopDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
