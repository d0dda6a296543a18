/*
 * Keeps a batch of log events in a file. The first append opens a write channel on the primary
 * file, and every append writes one serialized event to it. close sets the inherited closed flag
 * and releases that channel, after which append refuses events. writeTo streams the file's bytes
 * into another channel. remove closes the batch, then moves both files into the file system's
 * trash.
 */
package storage;

import app.events.proto.LogEvent;
import event.storage.BaseBatch;
import event.storage.BatchContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

public final class FileBatch extends BaseBatch {

    public final File file;
    public final File secondaryFile;
    public final FileSystem fileSystem;
    /**
     * Null until the first append and again after close; opening it through FileOutputStream
     * without append mode empties any existing file content.
     */
    public FileChannel channel;

    public FileBatch(
        BatchContext context,
        File file,
        File secondaryFile,
        FileSystem fileSystem
    ) {
        super(context);
        this.file = file;
        this.secondaryFile = secondaryFile;
        this.fileSystem = fileSystem;
    }

    @Override
    public final long size() {
        // Reports 0 when the primary file does not exist yet, as File.length does for a missing
        // file.
        return this.file.length();
    }

    @Override
    public final void remove() throws IOException {
        // Releasing the write channel first means no open handle remains on the file when it is
        // renamed into the trash.
        this.close();

        File file = this.file;
        FileSystem fileSystem = this.fileSystem;
        fileSystem.moveToTrash(file);
        fileSystem.moveToTrash(this.secondaryFile);
    }

    @Override
    public final void close() throws IOException {
        this.closed = true;

        if (this.channel != null) {
            this.channel.close();
            this.channel = null;
        }
    }

    @Override
    public final void append(LogEvent event) throws IOException {
        if (this.closed) {
            throw new IOException("Batch has been closed and will not accept more events.");
        }

        if (this.channel == null) {
            FileOutputStream fos = new FileOutputStream(this.file.getAbsolutePath());
            this.channel = fos.getChannel();
        }

        if (!this.channel.isOpen()) {
            throw new IOException("Batch has been closed and will not accept more events.");
        }

        byte[] bytes = serialize(event);
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        this.channel.write(buffer);
    }

    @Override
    public final void writeTo(WritableByteChannel channel) throws IOException {
        try (FileInputStream fis = new FileInputStream(this.file.getAbsolutePath())) {
            FileChannel fileChannel = fis.getChannel();
            try {
                ByteBuffer buffer = ByteBuffer.allocateDirect(4096);
                while (true) {
                    int read = fileChannel.read(buffer);
                    // Stops only when the file is exhausted and the buffer holds no pending bytes,
                    // so bytes the destination did not take are written on a later pass.
                    if (read == -1 && buffer.position() <= 0) {
                        break;
                    }

                    buffer.flip();
                    channel.write(buffer);
                    // Moves any unwritten bytes to the front so the next read appends after them.
                    buffer.compact();
                }
            } catch (Throwable t) {
                if (fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                    }
                }
                throw t;
            }
            fileChannel.close();
        }
    }

}
