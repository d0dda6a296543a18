/*
 * Holds a registry and a listener; on dispose it passes the listener to the registry's f and then
 * calls U, in that order.
 */
package app.ui;

public final class ListenerDisposable implements j1.v0_2 {
  public final xc.m1_2 registry;
  public final ListenerEffects.RegistryListener listener;

  public ListenerDisposable(xc.m1_2 registry, ListenerEffects.RegistryListener listener) {
    this.registry = registry;
    this.listener = listener;
  }

  @Override
  public final void dispose() {
    registry.f(listener);
    registry.U();
  }
}
