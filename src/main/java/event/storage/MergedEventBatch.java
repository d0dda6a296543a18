/*
 * Groups several batches into one whose size, writing and purging walk its parts in insertion
 * order. merge builds the group: a plain current batch and the incoming one become a new two-part
 * group sharing current's context, while an existing group gets incoming appended and is returned
 * as the same object. Groups never nest because incoming may not be a group, and the group itself
 * rejects new events.
 */
package event.storage;

import app.events.proto.LogEvent;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MergedEventBatch extends BaseBatch {
  public final List<BaseBatch> batches;

  public MergedEventBatch(BatchContext context, ArrayList batches) {
    super(context);
    this.batches = batches;
  }

  public static MergedEventBatch merge(BaseBatch current, BaseBatch incoming) {
    if (incoming instanceof MergedEventBatch) {
      throw new IllegalArgumentException("The next batch cannot be a MergedEventBatch.");
    } else if (current instanceof MergedEventBatch) {
      MergedEventBatch merged = (MergedEventBatch) current;
      merged.batches.add(incoming);
      return merged;
    } else {
      // Merging A with B, then the result with C, gives parts [A, B, C].
      ArrayList batches = new ArrayList(2);
      batches.add(current);
      batches.add(incoming);
      return new MergedEventBatch(current.context, batches);
    }
  }

  @Override
  public final long byteSize() {
    long total = 0L;
    Iterator parts = this.batches.iterator();
    while (parts.hasNext()) {
      BaseBatch batch = (BaseBatch) parts.next();
      total += batch.byteSize();
    }
    return total;
  }

  @Override
  public final void purge() throws IOException {
    // An exception from one part stops the loop and leaves later parts unpurged.
    Iterator parts = this.batches.iterator();
    while (parts.hasNext()) {
      BaseBatch batch = (BaseBatch) parts.next();
      batch.purge();
    }
  }

  @Override
  public final boolean isMerged() {
    return true;
  }

  @Override
  public final void addEvent(LogEvent event) throws IOException {
    throw new IOException("MergedEventBatch instances do not accept new events!");
  }

  @Override
  public final void writeTo(WritableByteChannel channel) throws IOException {
    // Parts are written back to back in list order, so the output is each part's bytes
    // concatenated.
    Iterator parts = this.batches.iterator();
    while (parts.hasNext()) {
      BaseBatch batch = (BaseBatch) parts.next();
      batch.writeTo(channel);
    }
  }
}
