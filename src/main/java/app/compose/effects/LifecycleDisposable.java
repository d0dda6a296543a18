/*
 * Undoes a lifecycle observer registration when a Compose disposable effect is disposed. The owner
 * and observer held here must be the same pair that was added, because dispose removes exactly
 * this observer from this owner's lifecycle.
 */
package app.compose.effects;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDisposable implements DisposableEffectResult {
    public final LifecycleObserver observer;
    public final LifecycleOwner owner;

    public LifecycleDisposable(LifecycleOwner owner, LifecycleObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        // Detach the observer from the owner's lifecycle.
        this.owner.getLifecycle().removeObserver(this.observer);
    }
}
