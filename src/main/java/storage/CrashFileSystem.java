package storage;

import app.log.PrefixLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * CrashFileSystem manages the files of the crash report directory.
 */
public final class CrashFileSystem {
    /**
     * Logs under the "crash-report-file-system" prefix; the directory is fixed for the lifetime of
     * this instance.
     */
    public final PrefixLogger logger;
    public final File crashDir;

    public CrashFileSystem(File crashDir) {
        this.logger = new PrefixLogger("crash-report-file-system");
        this.crashDir = crashDir;
    }

    /**
     * Reads a UTF-8 file into a String.
     * @param file The file to read.
     * @return A String containing the file contents.
     */
    public static String readFileAsString(File file) throws IOException {
        StringBuilder output = new StringBuilder();
        FileInputStream stream = new FileInputStream(file);
        InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        char[] buffer = new char[1024];
        int bufferLimit = buffer.length;
        int read;
        // Stops when read returns -1 at end of stream; an empty file yields an empty String.
        while ((read = reader.read(buffer, 0, bufferLimit)) > 0) {
            output.append(buffer, 0, read);
        }
        return output.toString();
    }

    /**
     * Checks if there is enough available storage space for another file.
     * Throws IOException if there is not enough space.
     */
    public final void checkStorage() throws IOException {
        File crashDir = this.crashDir;
        long availableBytes = crashDir.getUsableSpace();
        long totalBytes = crashDir.getTotalSpace();
        double availablePercent = (double) crashDir.getUsableSpace() / (double) totalBytes;
        // Both limits are inclusive: 10 * 1024 * 1024 = 10,485,760 bytes, or a free fraction of
        // 0.1. Example: 80 MB free of 1 GB gives 0.08, so this throws even though more than 10 MB
        // are free.
        boolean notEnoughStorage = availableBytes <= (10 * 1024 * 1024) || availablePercent <= 0.1;
        if (notEnoughStorage) {
            throw new IOException("Not enough storage remaining - " +
                "availableBytes: " + availableBytes + ", " +
                "availablePercent: " + availablePercent
            );
        }

        // Reached only when both limits pass.
        String info = "availableBytes: " + availableBytes + ", availablePercent: " + availablePercent;
        this.logger.verbose(info);
    }

    /**
     * Creates a unique file location for writing crash log data.
     * Throws IOException if a file could not be created under the chosen unique name,
     * which would indicate a collision of UUIDs.
     */
    public final File createUniqueFile() throws IOException {
        String fileName = UUID.randomUUID().toString();
        File file = new File(this.crashDir, fileName);
        // createNewFile creates the file only if the name is absent, so false means another file
        // already has this random name.
        boolean isNewFile = file.createNewFile();
        if (!isNewFile) {
            throw new IOException("UUID Collision! This should never happen.");
        }
        return file;
    }

}
