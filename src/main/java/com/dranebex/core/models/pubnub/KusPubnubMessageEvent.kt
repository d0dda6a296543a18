/*
 * Holds an incoming event's name and eventType, each an optional KusPubnubMessageEventType.
 */
package com.dranebex.core.models.pubnub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KusPubnubMessageEvent(
    val name: KusPubnubMessageEventType?,
    val eventType: KusPubnubMessageEventType?
)
