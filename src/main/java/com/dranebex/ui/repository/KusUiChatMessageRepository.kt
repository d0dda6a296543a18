package com.dranebex.ui.repository

import androidx.lifecycle.LiveData
import com.dranebex.core.models.KusResult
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
    fun clear()
}
