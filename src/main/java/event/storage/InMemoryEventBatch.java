/*
 * Appends each serialized event to a growing byte buffer; byteSize reports the buffered bytes,
 * writeTo sends them, and purge has nothing to delete.
 */
package event.storage;

import app.events.proto.LogEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class InMemoryEventBatch extends BaseBatch {
  public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

  public InMemoryEventBatch(BatchContext context) {
    super(context);
  }

  @Override
  public final long byteSize() {
    return buffer.size();
  }

  @Override
  public final void purge() {
    // No backing storage to delete for in-memory batches.
  }

  @Override
  public final void addEvent(LogEvent event) throws IOException {
    // Bytes are appended in call order, so the buffer is the concatenation of every serialized
    // event added so far.
    buffer.write(serialize(event));
  }

  @Override
  public final void writeTo(WritableByteChannel channel) throws IOException {
    // toByteArray copies the buffer, so events added after this call do not change the bytes
    // handed to the channel.
    channel.write(ByteBuffer.wrap(buffer.toByteArray()));
  }
}
