/*
 * Declares what the chat screen needs from its message store: live streams of the open
 * conversation, its messages and the agent's typing, and suspend calls that fetch, create, send,
 * mark read and rate. Calls that can fail return or emit a KusResult. Message lists are typed
 * List<Any> because they mix items of different model classes. Each event handler takes a
 * conversation id or a conversation, so every call names the conversation it concerns.
 */
package com.dranebex.ui.repository

import androidx.lifecycle.LiveData
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusUploadAttachment
import com.dranebex.ui.model.KusUITypingIndicator
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUser

/**
 * The messages of the conversation open in the chat screen, kept up to date by chat events.
 */
internal interface KusUiChatMessageRepository {
    fun observeChatMessages(): LiveData<KusResult<List<Any>>>
    fun observeCurrentConversation(): LiveData<KusResult<KusConversation>>
    fun observeAgentTypingIndicator(): LiveData<KusTypingIndicator?>
    fun isValidConversationId(conversationId: String?): Boolean
    suspend fun setCurrentConversationFromId(conversationId: String)
    suspend fun fetchChatMessages(conversationId: String, isRefreshing: Boolean)
    suspend fun updateIfCurrentConversation(conversation: KusConversation)
    fun updateAgentTyping(conversationId: String, typingIndicator: KusTypingIndicator)

    /**
     * True when the message was already shown, so nothing new happened.
     */
    suspend fun addOrIgnoreChatMessage(conversationId: String, chatMessage: KusChatMessage): Boolean

    /**
     * True when the survey was added to the open chat.
     */
    suspend fun onSatisfactionReceived(conversationId: String, satisfaction: KusSatisfaction): Boolean
    suspend fun onConversationMerged(source: KusConversation, target: KusConversation)
    fun onCustomerDeleted()
    suspend fun getOrgAsUser(): KusUser?

    /**
     * The conversation's messages as bubbles, oldest first, read anew from the service.
     */
    suspend fun getChatMessages(conversationId: String): KusResult<List<Any>>
    /**
     * Unlike observeAgentTypingIndicator, this one takes the conversation id and emits the UI
     * typing model.
     */
    fun observeTypingIndicator(conversationId: String): LiveData<KusUITypingIndicator?>
    suspend fun getInitialMessages(): List<Any>
    /**
     * Returns the created conversation together with the messages sent with it. The texts,
     * attachments, deflection data, custom attributes and initial messages all go in this one
     * call.
     */
    suspend fun createConversation(
        title: String?,
        messages: List<String>,
        attachments: List<KusUploadAttachment>?,
        messageAction: KusMessageAction?,
        lastDeflectionData: KusKbLastDeflectionData?,
        customAttributes: Map<String, Any>?,
        initialMessages: List<KusInitialMessage>?,
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>>
    /**
     * The message text is nullable, so a send can carry only attachments or an action.
     */
    suspend fun sendMessageWithAttachment(
        message: String?,
        messageAction: KusMessageAction?,
        attachments: List<KusUploadAttachment>?,
        conversationId: String,
        lastDeflectionData: KusKbLastDeflectionData?,
    ): KusResult<KusChatMessage>
    suspend fun markRead(conversationId: String, isFinishing: Boolean)
    suspend fun submitSatisfactionRating(satisfactionId: String, rating: Int, conversationId: String): KusResult<KusSatisfaction>
    fun clear()
}
