// Stand-in for the realtime messaging SDK (not served by the package mirror): stored-message results.
package com.pubnub.api.models.consumer.history

import com.google.gson.JsonElement
import com.pubnub.api.models.consumer.PNBoundedPage

data class PNHistoryItemResult(val entry: JsonElement, val timetoken: Long? = null)

data class PNHistoryResult(
    val messages: List<PNHistoryItemResult>,
    val startTimetoken: Long,
    val endTimetoken: Long,
)

data class PNFetchMessageItem(
    val uuid: String?,
    val message: JsonElement,
    val timetoken: Long,
    // action type -> action value -> actions; null when actions were not asked for
    val actions: Map<String, Map<String, List<Action>>>? = null,
) {
    data class Action(val uuid: String?, val actionTimetoken: String)
}

data class PNFetchMessagesResult(
    val channels: Map<String, List<PNFetchMessageItem>>,
    val page: PNBoundedPage? = null,
)

data class PNMessageCountResult(val channels: Map<String, Long>)
