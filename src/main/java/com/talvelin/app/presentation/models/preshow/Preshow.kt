package com.talvelin.app.presentation.models.preshow

import kotlinx.serialization.Serializable

@Serializable
data class Preshow(
    val id: String,
    var name: String?,
    val reward: String? = null,
    val rewardId: String? = null,
    val spots: List<Spot>? = null,
    val kind: String? = null,
    var status: String? = null,
    var userInfo: PreshowUserInfo? = null,

    // JVM-transient field; still part of the serialized form
    @Transient
    var watcher: PreshowWatcher? = null
) {
    /**
     * Reads the user's status, not this preshow's own status, and is false when userInfo is null.
     */
    val isCompleted: Boolean
        get() = userInfo?.status == PRESHOW_STATUS.COMPLETED.toString()
}
