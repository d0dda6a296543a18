package app.image

import android.net.Uri
import app.request.FetchOptions

class UriCacheKeyer : CacheKeyer {
    override fun key(data: Any, options: FetchOptions): String? {
        val uri = data as Uri
        // Masking with 48 keeps only the night bits, so a night-mode key ends in "-32".
        return if (uri.scheme == "android.resource") {
            // the night-mode bits of uiMode keep resource URIs apart per theme
            uri.toString() + "-" + (options.context.resources.configuration.uiMode and 48)
        } else {
            uri.toString()
        }
    }
}
