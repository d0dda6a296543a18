package app.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.j0_2;

public final class LifecycleObserverDisposable implements j1.v0_2 {
  public final LifecycleOwner owner;
  public final j0_2 observer;

  public LifecycleObserverDisposable(LifecycleOwner owner, LifecycleEventCallback observer) {
    this.owner = owner;
    this.observer = observer;
  }

  @Override
  public final void dispose() {
    owner.getLifecycle().c(observer);
  }
}
