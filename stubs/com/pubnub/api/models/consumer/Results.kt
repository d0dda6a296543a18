// Stand-in for the realtime messaging SDK (not served by the package mirror): status and result types
// of the calls the chat SDK makes.
package com.pubnub.api.models.consumer

import com.pubnub.api.PubNubException
import com.pubnub.api.enums.PNStatusCategory

data class PNStatus(
    val category: PNStatusCategory,
    val error: Boolean,
    val exception: PubNubException? = null,
)

data class PNPublishResult(val timetoken: Long)

data class PNBoundedPage(val start: Long? = null, val end: Long? = null, val limit: Int? = null)
