/*
 * Fetches assistant data through the chat API, keeps the last successful result in memory, and
 * sends assistant messages and deflection updates, running each network call on ioDispatcher.
 * getAssistant returns the cached result and calls fetchAssistant only when nothing is cached.
 * postAssistantMessage relies on getAssistant to get the assistant whose id, dialog, node and
 * initial messages go with a conversation's first message. clear empties the cache, so the next
 * getAssistant makes a new request. Failures come back as KusResult.Error, except that
 * postAssistantMessage throws when body is blank and conversationId is empty.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.exception.KusConversationClosedException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.models.chat.KusAssistantInitNetworkPostBody
import com.dranebex.core.models.chat.KusAssistantMessageNetworkPostBody
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.utils.log.KusLog
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Assistant repository used for handle all operations related with assistant entity.
 * */
internal class KusAssistantRepositoryImpl(
    private val service: KusClientChatApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : KusAssistantRepository {

    /**
     * Only a KusResult.Success is ever stored here. Null means nothing is cached, so after a
     * failed fetch the next getAssistant tries the server again.
     */
    private var assistant: KusResult<KusAssistant>? = null

    override fun clear() {
        assistant = null
    }

    /**
     * Fetch assistant data from server and cache it.
     * */
    override suspend fun fetchAssistant(assistantId: String, dialogId: String?): KusResult<KusAssistant> {
        return withContext(ioDispatcher) {
            try {
                KusLog.kusLogDebug("Fetching Chat Assistant from server")
                // dialogId is sent as the conversationId and may be null, which is how
                // getAssistant calls it.
                val body = KusAssistantInitNetworkPostBody(
                    assistantId = assistantId,
                    conversationId = dialogId
                )
                val response = service.getAssistant(body = body)
                val result = KusResult.Success(response)
                // Writes the class-level cache, replacing any earlier value, so later getAssistant
                // calls reuse this result without another request.
                this@KusAssistantRepositoryImpl.assistant = result
                result
            } catch (ex: Exception) {
                KusLog.kusLogError("Error while fetching Chat Assistant from server", ex)
                // The cache is left as it was, either an earlier success or null, so errors are
                // never cached.
                KusResult.Error(ex)
            }
        }
    }

    override suspend fun getAssistant(assistantId: String): KusResult<KusAssistant> {
        // The cache is returned whatever assistantId is asked for, so after one success a
        // different id still yields the first assistant until clear is called.
        return assistant ?: fetchAssistant(assistantId, dialogId = null)
    }

    /**
     * Send assistant message to server and post it in the chat.
     *
     * @throws KusApplicationException if [body] is blank and [conversationId] is empty
     *
     * @param body assistant message body
     * @param messageAction assistant message action. Its display text replaces [body] and its value is sent as payload.
     * @param conversationId id from current conversation
     * @param assistantId id from Dranebex Assistant entity
     * @param isInitialMessage attach the assistant id, dialog, node and initial messages to the message.
     *
     * @return [KusResult] with sent [KusChatMessage]
     * */
    override suspend fun postAssistantMessage(
        body: String,
        messageAction: KusMessageAction?,
        conversationId: String,
        assistantId: String,
        isInitialMessage: Boolean,
        lastDeflectionData: KusKbLastDeflectionData?,
        attachments: List<KusChatAttachment>?
    ): KusResult<KusChatMessage> {
        // The call throws only when both checks fail together. For example, body "  " with
        // conversationId "c1" passes and is sent.
        if (body.isNotBlank() || conversationId.isNotEmpty()) {
            // A null here takes the not-found branch, which returns an error rather than throwing.
            val assistant = getAssistant(assistantId).dataOrNull
            if (assistant != null) {

                // When an action is present, its displayText is shown in place of body and its
                // value goes as payload. body is used when there is no action or its displayText
                // is null.
                val messageBody = messageAction?.displayText ?: body
                // For a message that is not the first, all four assistant fields are null, so only
                // the conversation, text, payload, deflection data and attachment ids are sent.
                val canAttachAssistant = if (isInitialMessage) assistant.id else null
                val canAttachDialog = if (isInitialMessage) assistant.dialog else null
                val canAttachNode = if (isInitialMessage) assistant.node else null
                val canAttachInitialMessages = if (isInitialMessage) assistant.initialMessages else null
                val postBody = KusAssistantMessageNetworkPostBody(
                    id = canAttachAssistant,
                    dialog = canAttachDialog,
                    node = canAttachNode,
                    initialMessages = canAttachInitialMessages,
                    conversationId = conversationId,
                    body = messageBody,
                    lastDeflectionData = lastDeflectionData,
                    payload = messageAction?.value,
                    attachmentIds = attachments?.map { it.id }
                )
                // Only the network call is moved here, since the lookup above already switches
                // context inside fetchAssistant when it has to fetch.
                return withContext(ioDispatcher) {
                    try {
                        val postMessage = service.postAssistantMessage(body = postBody)
                        // The caller's attachment objects are set on the returned message,
                        // replacing whatever the response held.
                        postMessage.attachments = attachments
                        KusResult.Success(postMessage)
                    } catch (ex: HttpException) {
                        // 423 Locked: the conversation is already closed
                        if (ex.code() == 423) {
                            // HTTP 423 becomes a KusConversationClosedException, so a closed
                            // conversation can be told apart from other HTTP failures, which are
                            // passed on unchanged.
                            KusLog.kusLogError("Error while sending message to Assistant, conversation is already closed", ex)
                            KusResult.Error(KusConversationClosedException("Error while sending message to Assistant, conversation is already closed"))
                        } else {
                            KusLog.kusLogError("Error while sending message to Assistant", ex)
                            KusResult.Error(ex)
                        }
                    } catch (ex: Exception) {
                        // Any non-HTTP exception is wrapped unchanged.
                        KusLog.kusLogError("Error while sending message to Assistant", ex)
                        KusResult.Error(ex)
                    }
                }
            } else {
                return KusResult.Error(KusApplicationException("Error while sending message to Assistant - Assitant with id $assistantId not found"))
            }
        } else {
            throw KusApplicationException("Error sending assistant message. ConversationId or Message cannot be null or empty")
        }
    }

    override suspend fun putAssistantKbDeflections(
        conversationId: String,
        lastDeflectionData: KusKbLastDeflectionData?
    ): KusResult<Boolean> {

        // With no deflection data there is nothing to send, so success is reported without a
        // network call.
        if (lastDeflectionData != null) {
            return withContext(ioDispatcher) {
                try {
                    service.putAssistantArticleDeflections(
                        conversationId = conversationId,
                        body = lastDeflectionData
                    )
                    KusResult.Success(true)
                } catch (ex: Exception) {
                    // Failures here are wrapped without being logged, unlike in the other methods.
                    KusResult.Error(ex)
                }
            }
        } else {
            return KusResult.Success(true)
        }
    }
}
