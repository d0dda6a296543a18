/*
 * A Callable whose call does no work and returns null.
 */
package event.storage;

import java.util.concurrent.Callable;

public final class NoOpCallable implements Callable {
  @Override
  public final Object call() {
    return null;
  }
}
