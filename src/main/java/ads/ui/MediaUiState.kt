/*
 * Holds the media ad screen's loading flag, current item and playback progress.
 */
package ads.ui

import com.talvelin.app.presentation.models.PMediaItem

data class MediaUIState(
    val loading: Boolean = false,
    val mediaItem: PMediaItem? = null,
    val progress: Float = 0F,

    )
