/*
 * Opens a file bundled in the app's assets for a file URI whose first path segment is
 * android_asset, and returns its buffered stream in a CallbackHub. A SourceFetcher ties the stream
 * to the cache directory and a name taken from the URI, and the MIME type is guessed from the
 * path. Factory accepts a URI before fetch runs, so fetch can drop that first segment unchecked.
 */
package app.image.fetch

import android.net.Uri
import android.webkit.MimeTypeMap
import bitmaps.BitmapConfigs
import datasource.FileName
import datasource.SourceFetcher
import options.FetchOptions
import streams.StreamUtils

class AssetUriFetcher(
    @JvmField val uri: Uri,
    @JvmField val context: FetchOptions
) : Fetcher {
    override suspend fun fetch(): FetchResult? {
        // Path inside the assets folder, without the leading "android_asset" segment.
        val path = uri.pathSegments.drop(1).joinToString("/")
        // AssetManager.open throws an IOException when no asset exists at this path, and nothing
        // here catches it.
        val asset = context.context.assets.open(path)
        val dataSource = StreamUtils.buffer(StreamUtils.source(asset))
        val memoryOrDiskCacheKey = uri.lastPathSegment!!
        val metadata = FileName(memoryOrDiskCacheKey)
        val cacheDir = context.context.cacheDir
        // The directory is created before SourceFetcher receives it; mkdirs just returns false if
        // it already exists.
        cacheDir.mkdirs()
        val j = SourceFetcher(dataSource, cacheDir, metadata)
        val mimeType = BitmapConfigs.getMimeTypeFromUrl(MimeTypeMap.getSingleton(), path)
        return CallbackHub(
            source = j,
            mimeType = mimeType,
            groupKey = 3
        )
    }

    class Factory : Fetcher.FetcherFactory<Uri> {
        override fun create(data: Uri, options: FetchOptions): Fetcher? {
            // Both conditions must hold, so a file URI outside android_asset gets null.
            if (data.scheme != "file" || data.pathSegments.first() != "android_asset") {
                return null
            }
            return AssetUriFetcher(uri = data, context = options)
        }
    }
}
