/*
 * Holds a fixed capacity, a list of entries pairing an integer sequence with a JSON payload, and a
 * completion flag, all set once at construction. The one-argument constructor starts with a new
 * empty list and complete set to false.
 */
package event.storage;

import payload.JsonPayload;

import java.util.ArrayList;
import java.util.List;

public final class BatchIndex {
  public final int capacity;
  public final List<SequencedEntry> entries;
  public final boolean complete;

  public BatchIndex(int capacity) {
    this(capacity, new ArrayList(), false);
  }

  public BatchIndex(int capacity, ArrayList entries, boolean complete) {
    this.capacity = capacity;
    this.entries = entries;
    this.complete = complete;
  }

  public static final class SequencedEntry {
    public final int sequence;
    public final JsonPayload payload;

    public SequencedEntry(int sequence, JsonPayload payload) {
      this.sequence = sequence;
      this.payload = payload;
    }
  }
}
