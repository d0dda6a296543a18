/*
 * Mutable serializable playback state; every field is nullable but defaults to zero, and a field
 * absent when decoded takes that default.
 */
package com.talvelin.app.presentation.models.preshow

import kotlinx.serialization.Serializable

@Serializable
data class PreshowWatcher(
    var spotIndex: Int? = 0,
    var videoIndex: Int? = 0,
    var playbackWindow : Int? = 0,
    var playbackPosition: Long? = 0
)
