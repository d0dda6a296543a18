/*
 * Copies an InputStream into a file as a Glide encoder, borrowing a 65536-byte array from an
 * ArrayPool for the copy. encode casts data to InputStream and dependency to ArrayPool, so an
 * encoder built from a WaitlistRepository throws ClassCastException there. The result is true only
 * when every byte was written and the file closed without IOException.
 */
package app.waitlist.io

import android.util.Log
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import app.repository.WaitlistRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Writes data from an [InputStream] to a [File] using the [ArrayPool] to
 * obtain a temporary byte array.
 */
class StreamEncoder : Encoder<Any?> {
    @JvmField
    val dependency: Any?

    constructor(byteArrayPool: ArrayPool?) {
        dependency = byteArrayPool
    }

    constructor(waitlistRepository: WaitlistRepository) {
        dependency = waitlistRepository
    }

    override fun encode(
        data: Any?,
        file: File?,
        options: Options?,
    ): Boolean {
        var success = false
        val inputStream = data as InputStream
        val byteArrayPool = dependency as ArrayPool
        val buffer = byteArrayPool.get(65536, ByteArray::class.java)
        try {
            var os: OutputStream? = null
            try {
                os = try {
                    FileOutputStream(file)
                } catch (e: IOException) {
                    if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                        Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                    }
                    // Returning here still runs the outer finally, so the buffer goes back to the
                    // pool.
                    return false
                }
                var read: Int
                // Only read bytes of each chunk are written, so stale bytes in the pooled array
                // never reach the file.
                while (inputStream.read(buffer).also { read = it } != -1) {
                    os.write(buffer, 0, read)
                }
                // Closing inside the try makes a failed close count as failure.
                os.close()
                success = true
            } catch (e: IOException) {
                if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                }
            } finally {
                // On success this is a second close, which FileOutputStream permits; close errors
                // are ignored.
                if (os != null) {
                    try {
                        os.close()
                    } catch (e1: IOException) {
                        // Do nothing.
                    }
                }
            }
        } finally {
            byteArrayPool.put(buffer)
        }
        return success
    }
}
