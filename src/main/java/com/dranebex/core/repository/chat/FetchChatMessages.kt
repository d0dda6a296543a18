/*
 * Looks up a conversation, takes the first of its channels whose type equals the conversation
 * channel type, and reads that channel's message history from the pubnub service, starting at an
 * optional time token. The raw history goes to sortAndReturnMessages with the conversation id.
 * Failures come back as KusResult.Error rather than being thrown.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChannelType
import com.dranebex.core.utils.log.KusLog

internal suspend fun KusChatMessageRepositoryImpl.fetchChatMessages(
    conversationId: String,
    startTimeToken: Long?,
): KusResult<List<Any>> {
    return try {
        KusLog.kusLogDebug("Fetching Chat Messages for conversation id $conversationId")

        val stringMessage =
            "Error while fetching chat messages. Conversation with id $conversationId not found"
        val conversationResult = conversationRepository.getConversation(conversationId)

        // Any non-success result is replaced by a generic not-found error, so the repository's own
        // error is not passed on.
        if (conversationResult !is KusResult.Success) {
            KusLog.kusLogError(stringMessage)
            return KusResult.Error(KusApplicationException(stringMessage))
        }

        val channelName = conversationResult
            .data
            .channelInfo
            .data
            .channels
            .find { channel ->
                channel.type == KusChannelType.CONVERSATION.value
            }?.name

        // A conversation with no matching channel, or a matching channel without a name, ends here
        // with an error.
        channelName ?: return KusResult.Error(
            KusApplicationException("Error while fetching chat messages. Channel name not found in pubnub")
        )

        val historyResult = pubnubService.getChatHistory(
            channelName,
            startTimeToken,
        )
        // A failed history result is returned as it is, so its error reaches the caller unchanged.
        if (historyResult !is KusResult.Success) {
            return historyResult
        }
        sortAndReturnMessages(historyResult.data, conversationId)
    } catch (exception: Exception) {
        KusLog.kusLogError("Error while fetching chat messages", exception)
        KusResult.Error(exception)
    }
}
