// Stand-in for the image-loading library the chat screens call (not served): the members they
// use, loading local files, content URIs and HTTP images with Android's own decoders.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class Glide private constructor() {
    companion object {
        @JvmStatic
        fun with(context: Context): RequestManager = RequestManager(context.applicationContext)

        @JvmStatic
        fun with(view: View): RequestManager = RequestManager(view.context.applicationContext)
    }
}

class RequestManager internal constructor(private val context: Context) {
    fun load(source: String?): RequestBuilder = RequestBuilder(context, source)
}

class RequestBuilder internal constructor(private val context: Context, private val source: String?) {
    private var placeholder: Int = 0
    private var placeholderDrawable: android.graphics.drawable.Drawable? = null
    private var centerCrop = false
    private var size: Pair<Int, Int>? = null

    fun apply(options: RequestOptions): RequestBuilder = also { size = options.size ?: size }

    fun centerCrop(): RequestBuilder = also { centerCrop = true }

    fun placeholder(resourceId: Int): RequestBuilder = also { placeholder = resourceId }

    fun placeholder(drawable: android.graphics.drawable.Drawable?): RequestBuilder = also { placeholderDrawable = drawable }

    fun fitCenter(): RequestBuilder = also { centerCrop = false }

    /**
     * Shows the placeholder, decodes the image off the main thread, then shows it (an image that
     * can't be read leaves the placeholder).
     */
    fun into(view: ImageView) {
        if (placeholder != 0) view.setImageResource(placeholder)
        placeholderDrawable?.let { view.setImageDrawable(it) }
        // Real Glide applies centerCrop by transforming the bitmap and never changes the view's
        // scale type; this stub sets CENTER_CROP on the view instead.
        if (centerCrop) view.scaleType = ImageView.ScaleType.CENTER_CROP
        val source = source ?: return
        view.tag = source
        executor.execute {
            val bitmap = try {
                decode(source)
            } catch (e: Exception) {
                null
            }
            main.post {
                // A view reused for another image keeps the later one
                if (bitmap != null && view.tag == source) view.setImageBitmap(bitmap)
            }
        }
    }

    private fun decode(source: String): Bitmap? {
        val uri = Uri.parse(source)
        val bitmap = when (uri.scheme) {
            "http", "https" -> (URL(source).openConnection() as HttpURLConnection).run {
                connectTimeout = 10_000
                readTimeout = 10_000
                try {
                    inputStream.use { BitmapFactory.decodeStream(it) }
                } finally {
                    disconnect()
                }
            }
            "content", "file", "android.resource" ->
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            else -> BitmapFactory.decodeFile(source)
        } ?: return null
        val (width, height) = size ?: return bitmap
        // This stub stretches the image to exactly the override size, ignoring its aspect ratio,
        // and caches nothing, while real Glide downsamples keeping the aspect ratio and caches in
        // memory and on disk.
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    private companion object {
        val executor = Executors.newFixedThreadPool(2)
        val main = Handler(Looper.getMainLooper())
    }
}
