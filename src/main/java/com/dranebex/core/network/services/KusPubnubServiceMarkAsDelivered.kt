/*
 * Records delivery of one message by attaching a "delivery"/"success" action to its timetoken on
 * the channel, suspending until the request completes.
 */
package com.dranebex.core.network.services

import com.dranebex.core.utils.log.KusLog
import com.pubnub.api.models.consumer.message_actions.PNMessageAction

internal suspend fun markAsDelivered(service: KusPubnubService, messageTimeToken: Long, channelName: String) {
    try {
        val addMessageActionBuilder = service._pubnubMeta.addMessageAction(channelName, PNMessageAction("delivery", "success", messageTimeToken))
        service.await(addMessageActionBuilder)
    } catch (e: Exception) {
        // Failures are only logged, so the caller gets no signal of them.
        KusLog.kusLogError("Error while marking message as delivered in pubnub", e)
    }
}
