/*
 * Lists the two presence states that the chat provider's sendPresenceActivity publishes.
 */
package com.dranebex.core.models.pubnub

/**
 * Whether the customer has the app in front, announced on the presence channel.
 */
enum class KusPresenceEvent {
    ONLINE,
    OFFLINE,
}
