/*
 * Media items share a source URL; images and GIFs add a display time in seconds, while videos have
 * none.
 */
package com.talvelin.app.presentation.models

sealed class PMediaItem {

    abstract val sourceUrl: String

    data class Image(override val sourceUrl: String, val displayTimeInSecs: Int) : PMediaItem()
    data class Video(override val sourceUrl: String) : PMediaItem()
    data class Gif(override val sourceUrl: String, val displayTimeInSecs: Int) : PMediaItem()
}
