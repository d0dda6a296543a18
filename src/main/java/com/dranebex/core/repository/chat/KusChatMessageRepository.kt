package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.chat.KusUploadAttachment

/**
 * Chat repository used for handle chat message operations.
 * */
internal interface KusChatMessageRepository {

    /**
     * Fetch chat messages, optionally starting at [startTimeToken].
     * @return paged chat messages.
     * */
    suspend fun fetchChatMessages(conversationId: String, page: Int, pageSize: Int, startTimeToken: Long? = null): KusResult<List<Any>>

    /**
     * Uploads the given attachments. The resulting KusChatAttachment ids are what gets sent as
     * attachment ids with a message.
     */
    suspend fun uploadAttachments(attachments: List<KusUploadAttachment>): KusResult<List<KusChatAttachment>>

    /**
     * Fetch historic chat messages.
     * @return paged chat messages.
     * */
    suspend fun fetchHistoricChatMessages(conversationId: String, page: Int, pageSize: Int): KusResult<List<Any>>

    /**
     * Fetch chat messages before [timestamp].
     * @return paged chat messages.
     * */
    suspend fun fetchChatMessagesBeforeTimestamp(conversationId: String, timestamp: Long?, pageSize: Int): KusResult<List<Any>>

    /**
     * Sends a text message (or payload) with attachments.
     * @return sent [KusChatMessage].
     * */
    suspend fun sendMessageWithAttachment(
        message: String?,
        payload: String?,
        lastDeflectionData: KusKbLastDeflectionData?,
        attachments: List<KusChatAttachment>?,
        conversationId: String,
        initialMessages: List<String>?
    ): KusResult<KusChatMessage>

    /**
     * Reports the given messages as delivered for conversationId. Failures come back as a
     * KusResult rather than a throw.
     */
    suspend fun markAsDelivered(conversationId: String, messages: List<KusChatMessage>): KusResult<Boolean>

    /**
     * Takes no conversation and returns nothing, so a failure is not visible to the caller.
     */
    suspend fun markNewAgentMessagesDelivered()

    /**
     * Returns the transformed message for conversationId wrapped in a KusResult.
     */
    suspend fun transformMessage(conversationId: String, chatMessage: KusChatMessage): KusResult<KusChatMessage>

    /**
     * Not suspending, so it must not wait on network work.
     */
    fun clear()

    /**
     * Send typing status for the conversation.
     * */
    suspend fun sendTypingStatus(conversationId: String, typingStatus: KusTypingStatus): KusResult<Boolean>
}
