// Stand-in for the realtime messaging SDK (not served by the package mirror): the listener a client
// delivers subscribed messages and signals to.
package com.pubnub.api.callbacks

import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult

abstract class SubscribeCallback {
    abstract fun status(pubnub: PubNub, pnStatus: PNStatus)

    open fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {}

    /**
     * PubNub's SubscribeCallback also has presence, messageAction, objects and file handlers.
     */
    open fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {}
}
