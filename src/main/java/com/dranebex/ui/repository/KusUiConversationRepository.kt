/*
 * Declares the conversation-list store the UI works with: a LiveData list of conversations that
 * fetchConversations loads or refreshes, and suspend updates that add, replace or merge
 * conversations or change one by id (preview, last message time, unread count, agents).
 * createConversation starts a conversation with its first messages and returns it with the
 * messages created, and clear empties the store.
 */
package com.dranebex.ui.repository

import androidx.lifecycle.LiveData

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusUploadAttachment
import com.dranebex.core.models.chat.KusUser

internal interface KusUiConversationRepository {
    fun observeConversations(): LiveData<KusResult<List<KusConversation>>>
    suspend fun fetchConversations(isRefreshing: Boolean = false)
    suspend fun onConversationMerged(source: KusConversation, target: KusConversation)
    suspend fun addOrReplace(conversation: KusConversation)
    suspend fun updatePreview(conversationId: String, preview: KusConversationPreview?)
    suspend fun updateLastMessageAt(conversationId: String, lastMessageAt: Long)
    suspend fun updateUnreadCount(conversationId: String, unreadCount: Int)
    suspend fun addAgent(conversationId: String, agent: KusUser): KusResult<KusConversation>
    /**
     * Unlike the chat message repository's version, title is required here and attributes may map
     * keys to null values.
     */
    suspend fun createConversation(
        title: String,
        messages: List<String>,
        attachments: List<KusUploadAttachment>?,
        messageAction: KusMessageAction? = null,
        lastDeflectionData: KusKbLastDeflectionData? = null,
        attributes: Map<String, Any?>? = null,
        initialMessages: List<String>? = null
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>>

    fun clear()
}
