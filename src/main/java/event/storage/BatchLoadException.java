/*
 * Wraps any cause of a failed batch load in an IOException with a fixed message.
 */
package event.storage;

import java.io.IOException;

public final class BatchLoadException extends IOException {
  public BatchLoadException(Throwable cause) {
    super("Failed to load persisted batches.", cause);
  }
}
