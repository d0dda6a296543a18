// Stand-in for the image-loading library's request options (not served): the size override only.
package com.bumptech.glide.request

class RequestOptions {
    internal var size: Pair<Int, Int>? = null

    fun override(width: Int, height: Int): RequestOptions = also { size = width to height }
}
