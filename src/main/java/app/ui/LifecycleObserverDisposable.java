/*
 * Ties a lifecycle observer to its owner for a Compose disposable effect: when the effect is
 * disposed, the observer is removed from the owner's current lifecycle.
 */
package app.ui;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
  public final LifecycleOwner owner;
  public final LifecycleObserver observer;

  public LifecycleObserverDisposable(LifecycleOwner owner, LifecycleObserver observer) {
    this.owner = owner;
    this.observer = observer;
  }

  @Override
  public final void dispose() {
    owner.getLifecycle().removeObserver(observer);
  }
}
