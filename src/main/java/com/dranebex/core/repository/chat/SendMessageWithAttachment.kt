/*
 * Checks that a message has text or attachments, posts it with the attachment ids through
 * postMessage, and then fills in the returned message with transformMessage. HTTP and other
 * exceptions are logged and turned into KusResult.Error. HTTP 423 is mapped to
 * KusConversationClosedException.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.exception.KusConversationClosedException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.utils.log.KusLog

import retrofit2.HttpException

internal suspend fun KusChatMessageRepositoryImpl.sendMessageWithAttachment(
    message: String?,
    attachments: List<KusChatAttachment>?,
    payload: String?,
    lastDeflectionData: KusKbLastDeflectionData?,
    conversationId: String,
    initialMessages: List<String>?,
): KusResult<KusChatMessage> {
    return try {
        // Blank text with no attachments is rejected. The thrown exception is caught by the
        // generic handler below and returned as an error result.
        if (message.isNullOrBlank() && attachments.isNullOrEmpty()) {
            val stringMessage =
                "Error sending chat message. Message and Attachment are both null"
            throw KusApplicationException(stringMessage)
        }

        val chatMessage = postMessage(
            message,
            payload,
            lastDeflectionData,
            attachments?.map { attachment -> attachment.id }?.toList(),
            conversationId,
            initialMessages,
        )
        // A failure inside transformMessage comes back as its own error result, not as an
        // exception.
        transformMessage(conversationId, chatMessage)
    } catch (exception: HttpException) {
        // 423: the conversation is locked because it was already closed
        if (exception.code() == 423) {
            val stringMessage = "Error while posting message, conversation is already closed"
            KusLog.kusLogError(stringMessage, exception)
            KusResult.Error(KusConversationClosedException(stringMessage))
        } else {
            KusLog.kusLogError("Error while sending message", exception)
            KusResult.Error(exception)
        }
    } catch (exception: Exception) {
        KusLog.kusLogError("Error while sending message", exception)
        KusResult.Error(exception)
    }
}
