// Stand-in for the realtime messaging SDK (not served by the package mirror): what a subscriber gets.
package com.pubnub.api.models.consumer.pubsub

import com.google.gson.JsonElement

data class PNMessageResult(
    val channel: String,
    val subscription: String?,
    val timetoken: Long,
    val publisher: String?,
    val message: JsonElement,
)

data class PNSignalResult(
    val channel: String,
    val subscription: String?,
    val timetoken: Long,
    val publisher: String?,
    val message: JsonElement,
)
