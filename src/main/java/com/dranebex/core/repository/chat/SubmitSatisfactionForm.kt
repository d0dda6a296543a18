/*
 * Posts a satisfaction response to the service, then loads the owning conversation to publish the
 * rating on its conversation-type PubNub channel. The PubNub step runs only after the submission
 * has succeeded.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChannelType
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusSatisfactionNetworkPostBody
import com.dranebex.core.utils.log.KusLog

/**
 * Submits a satisfaction form for a conversation.
 *
 * @param conversationSatisfactionId The ID of the conversation satisfaction.
 * @param response The response to the satisfaction form.
 */
internal suspend fun KusConversationRepositoryImpl.submitSatisfactionForm(
    conversationSatisfactionId: String,
    response: KusSatisfactionNetworkPostBody
): KusResult<KusSatisfaction> {
    return try {
        KusLog.kusLogDebug("Submitting csat for conversationSatisfactionId $conversationSatisfactionId and response $response")
        val satisfaction =
            service.submitSatisfactionForm(conversationSatisfactionId, response)
        // A missing conversation id becomes a blank string, which getConversation rejects, so
        // publishing is skipped and the submitted satisfaction is still returned.
        val conversationId = satisfaction.conversationId ?: ""

        val conversation = getConversation(conversationId)

        // If the conversation cannot be loaded, the rating is not published, yet the result is
        // still a success.
        if (conversation is KusResult.Success) {
            val channel =
                conversation.data.channelInfo.data.channels.find { it.type == KusChannelType.CONVERSATION.value }
            // Without a conversation channel the call returns an error, even though the form was
            // already submitted.
            val channelName = channel?.name
                ?: return KusResult.Error(KusApplicationException("Error while submitSatisfactionForm. Channel name not found in pubnub"))

            pubnubService.addSatisfactionRating(satisfaction, channelName)
        }

        KusResult.Success(satisfaction)
    } catch (e: Exception) {
        KusLog.kusLogError("Error while calling submitSatisfactionForm", e)
        KusResult.Error(e)
    }
}
