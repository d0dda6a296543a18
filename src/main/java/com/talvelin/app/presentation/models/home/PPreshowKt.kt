/*
 * Builds a PPreshow from a Preshow using only its first spot and that spot's first video URL.
 */
package com.talvelin.app.presentation.models.home

import com.talvelin.app.presentation.models.preshow.Preshow

/**
 * Null spots, an empty list or missing fields all become empty strings, never null.
 */
fun Preshow.toPresentation(): PPreshow {
    return PPreshow(
        id,
        spots?.firstOrNull()?.thumbnailUrl ?: "",
        spots?.firstOrNull()?.videoUrls?.firstOrNull() ?: ""
    )
}
