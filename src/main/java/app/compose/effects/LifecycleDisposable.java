package app.compose.effects;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.l0_2;

import j1.v0_2;

/**
 * Keeps the owner and the observer together so that dispose acts on exactly the pair this object
 * was built with.
 */
public final class LifecycleDisposable implements v0_2 {
    public final j0_2 observer;
    public final l0_2 owner;

    public LifecycleDisposable(l0_2 owner, LifecycleEffectObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        // Detach the observer from the owner's lifecycle.
        this.owner.getLifecycle().c(this.observer);
    }
}
