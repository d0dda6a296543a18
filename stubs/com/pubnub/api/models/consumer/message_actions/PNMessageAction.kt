// Stand-in for the realtime messaging SDK (not served by the package mirror).
package com.pubnub.api.models.consumer.message_actions

data class PNMessageAction(val type: String, val value: String, val messageTimetoken: Long) {
    var uuid: String? = null
    var actionTimetoken: Long? = null
}

data class PNAddMessageActionResult(val action: PNMessageAction)
