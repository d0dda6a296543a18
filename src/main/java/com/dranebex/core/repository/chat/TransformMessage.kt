/*
 * Fills in a message's sender, attachment details and conversation id in place, then returns the
 * same object wrapped in Success. Any exception thrown during these lookups becomes an Error.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.utils.log.KusLog

internal suspend fun KusChatMessageRepositoryImpl.transformMessage(
    conversationId: String,
    chatMessage: KusChatMessage,
): KusResult<KusChatMessage> {
    return try {
        chatMessage.sentByUser = getSentByUser(chatMessage)
        // Attachments whose details come back null are skipped, and a null id list leaves
        // attachments null.
        chatMessage.attachments = chatMessage.attachmentIds?.mapNotNull { attachmentId ->
            fetchAttachmentDetails(chatMessage.id, attachmentId)
        }
        chatMessage.conversationId = conversationId
        KusResult.Success(chatMessage)
    } catch (exception: Exception) {
        KusLog.kusLogError("Error while fetching other details for chat message", exception)
        KusResult.Error(exception)
    }
}
