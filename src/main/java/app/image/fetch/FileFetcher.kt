/*
 * Reads a local file through a FileSource on the system file system and returns it in a
 * CallbackHub, with a MIME type looked up from the extension of the file name. Factory wraps any
 * File it is given without checking that the file exists.
 */
package app.image.fetch

import filesystem.FileSystem
import filesystem.Path
import java.io.File
import android.webkit.MimeTypeMap
import options.FetchOptions
import datasource.FileSource

class FileFetcher(
    @JvmField val file: File
) : Fetcher {
    override suspend fun fetch(): FetchResult {
        val systemFileSystem = Path.DIRECTORY_SEPARATOR
        val path = Path.get(/* file = */ file)
        val systemSystem = FileSystem.SYSTEM
        val dataSource = FileSource(
            /* file = */ path,
            /* fileSystem = */ systemSystem,
            null,
            null
        )
        val single = MimeTypeMap.getSingleton()
        // The text after the last dot, so photo.tar.gz gives gz. A name with no dot gives an empty
        // extension.
        val getExtension = file.name.substringAfterLast('.', "")
        // getMimeTypeFromExtension returns null for an unknown extension, and that null is passed
        // on as the MIME type.
        val call = single.getMimeTypeFromExtension(
            /* extension = */ getExtension
        )

        return CallbackHub(
            source= dataSource,
            mimeType= call,

            groupKey = 3
        )
    }

    class Factory : Fetcher.FetcherFactory<File> {
        override fun create(data: File, options: FetchOptions): Fetcher {
            return FileFetcher(file= data)
        }
    }

}
