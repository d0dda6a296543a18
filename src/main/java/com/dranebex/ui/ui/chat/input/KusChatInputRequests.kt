/*
 * Defines the attachment size cap and the requests the chat input bar hands to its fragment: a
 * permission to ask for or an activity to start, each with a request code.
 */
package com.dranebex.ui.ui.chat.input

import android.content.Intent
import com.dranebex.ui.model.KusThumbnailFile

// All attachments of one message together: 5 MB
internal const val MAX_ATTACHMENT_SIZE = 5_000_000L

/**
 * A permission the input bar needs; the fragment asks for it and hands the answer back.
 */
data class KusRequestPermission(val permission: String, val requestCode: Int) {
    val manifestString: String
        get() = permission

    val permissionCode: Int
        get() = requestCode
}

/**
 * An activity (camera, file picker) the fragment starts for the input bar, with its request code.
 */
data class KusStartIntent(val intent: Intent, val permissionCode: Int)

internal interface ThumbnailClickListener {
    fun removeClicked(thumbnailFile: KusThumbnailFile)
}
