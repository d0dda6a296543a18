/*
 * Holds the lock record of a session change as an optional op string.
 */
package com.dranebex.core.models.pubnub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSessionDataLockedAt(
    val op: String?
)
