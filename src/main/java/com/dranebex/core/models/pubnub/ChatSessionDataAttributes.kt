/*
 * Holds a session change's attributes; the only one kept is the optional lock record.
 */
package com.dranebex.core.models.pubnub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSessionDataAttributes(
    val lockedAt: ChatSessionDataLockedAt?
)
