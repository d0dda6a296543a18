// Stand-in for Glide (com.bumptech.glide:glide is not served): the image-loading calls the spot carousel
// makes. It loads nothing over the network and shows the placeholder.
package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

object Glide {
    @JvmStatic
    fun with(context: Context): RequestManager = RequestManager()
}

class RequestManager {
    fun load(url: String?): RequestBuilder = RequestBuilder(url)
}

class RequestBuilder(val url: String?) {
    private var placeholder: Drawable? = null

    fun placeholder(drawable: Drawable?): RequestBuilder = apply { placeholder = drawable }

    fun fitCenter(): RequestBuilder = this

    fun into(view: ImageView) {
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.setImageDrawable(placeholder)
    }
}
