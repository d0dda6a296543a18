/*
 * Keeps batches only in memory: new batches buffer events in a byte stream, loading finds nothing,
 * and restoring always throws.
 */
package event.storage;

import java.util.ArrayList;

public final class InMemoryBatchStorage implements BatchStorage {
  @Override
  public final BaseBatch createBatch(BatchContext context) {
    return new InMemoryEventBatch(context);
  }

  @Override
  public final ArrayList loadBatches() {
    return new ArrayList();
  }

  @Override
  public final BaseBatch restoreBatch(BatchContext context) {
    throw new UnsupportedOperationException("InMemory storage does not persist batches.");
  }
}
