package storage;

import app.log.PrefixLogger;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public final class FileSystem {

    public final PrefixLogger logger;
    public final File storageDir;
    public final File trashDir;

    public FileSystem(File storageDir, File cacheDir) {
        this.logger = new PrefixLogger("file-system");
        this.storageDir = storageDir;
        // The trash directory is the cache directory given by the caller, so moved files stay on
        // disk until that directory is cleared.
        this.trashDir = cacheDir;
    }

    /**
     * Checks if there is enough available storage space for another file.
     * Throws IOException if there is not enough space.
     */
    public final void checkStorage(long minimumRequiredBytes, double minimumPercentUsage) throws IOException {
        File storageDir = this.storageDir;
        long availableBytes = storageDir.getUsableSpace();
        long totalBytes = storageDir.getTotalSpace();
        double availablePercent = (double) storageDir.getUsableSpace() / (double) totalBytes;
        // Both limits are inclusive. minimumPercentUsage is compared with the free fraction, so
        // 0.1 means the call throws at 10 percent free or less.
        boolean notEnoughStorage = availableBytes <= minimumRequiredBytes || availablePercent <= minimumPercentUsage;
        if (notEnoughStorage) {
            throw new IOException("Not enough storage remaining - " +
                "availableBytes: " + availableBytes + ", " +
                "availablePercent: " + availablePercent
            );
        }

        String info = "availableBytes: " + availableBytes + ", availablePercent: " + availablePercent;
        this.logger.verbose(info);
    }

    /**
     * Moves a file or directory to the trash directory under a random name. If it still exists
     * afterwards, an IOException will be thrown.
     *
     * @param fileOrDirectory The file or directory to remove.
     */
    public final void moveToTrash(File fileOrDirectory) throws IOException {
        // A missing path is a no-op, so removing the same file twice does not throw.
        if (!fileOrDirectory.exists()) {
            return;
        }

        String fileName = UUID.randomUUID().toString();
        File newLocation = new File(this.trashDir, fileName);
        // The result of renameTo is not checked; the exists test below decides success.
        fileOrDirectory.renameTo(newLocation);

        // To check if the file moved completely, we check if the file still exists.
        if (fileOrDirectory.exists()) {
            String info = "File or directory still exists after moving to trash: " + fileOrDirectory.getPath();
            throw new IOException(info);
        }
    }

}
