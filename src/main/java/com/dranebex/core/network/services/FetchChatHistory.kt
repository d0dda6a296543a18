/*
 * Fetches one page of channel history from the conversation client, starting at an optional time
 * token. The page is returned as a list, or any failure is logged and returned as Error.
 */
package com.dranebex.core.network.services

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.pubnub.asList
import com.dranebex.core.utils.log.KusLog

internal suspend fun KusPubnubService.fetchChatHistory(startTimeToken: Long?, channelName: String): KusResult<List<Any>> {
    KusLog.kusLogDebug("Fetching pubnub history with timeToken: $startTimeToken")
    return try {
        // A null history response or a null conversion falls back to an empty list, so callers get
        // Success with no items.
        val result = _pubnubConvo.history(channel = channelName, start = startTimeToken, includeTimetoken = true).await()?.asList() ?: listOf()
        KusResult.Success(result)
    } catch (exception: Exception) {
        KusLog.kusLogError("Error while fetching chat history", exception)
        KusResult.Error(exception)
    }
}
