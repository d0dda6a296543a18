package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.network.services.KusPubnubApi
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Conversations of the current customer. Fetched ones are cached in [_conversations] (guarded by
 * [conversationsLock]); unread counts come from the realtime service.
 */
internal class KusConversationRepositoryImpl(
    internal val service: KusClientChatApi,
    internal val userRepository: KusUserRepository,
    internal val pubnubService: KusPubnubApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    internal val conversationsLock = Mutex()
    internal val _conversations = mutableListOf<KusConversation>()
    private var unreadCounts: Map<String, Int> = emptyMap()

    internal fun getUnreadCountForConversation(conversationId: String): Int =
        unreadCounts[conversationId] ?: 0

    suspend fun fetchConversations(page: Int, pageSize: Int): KusResult<List<KusConversation>> =
        withContext(ioDispatcher) {
            try {
                // Counts are read first, so the conversations below are transformed with them
                pubnubService.fetchUnreadCountMap()?.let { unreadCounts = it }
                val conversations = service.getConversations(page, pageSize).map { transformConversation(it) }
                conversations.forEach { cache(it) }
                KusResult.Success(conversations)
            } catch (e: Exception) {
                errorResult("Error while fetching conversations", e)
            }
        }

    suspend fun createConversation(title: String?, attributes: Map<String, Any?>?): KusResult<KusConversation> =
        withContext(ioDispatcher) {
            try {
                KusLog.kusLogDebug("Creating conversation")
                val body = mapOf("title" to title, "customAttributes" to attributes)
                val conversation = transformConversation(service.createConversation(body))
                cache(conversation)
                KusResult.Success(conversation)
            } catch (e: Exception) {
                errorResult("Error while creating conversation", e)
            }
        }

    suspend fun endConversation(conversationId: String): KusResult<KusConversation> {
        if (conversationId.isBlank()) {
            return KusResult.Error(KusApplicationException("Cannot end conversation with blank id"))
        }
        return withContext(ioDispatcher) {
            try {
                val conversation = transformConversation(service.endConversation(conversationId))
                cache(conversation)
                KusResult.Success(conversation)
            } catch (e: Exception) {
                errorResult("Error while ending conversation with id $conversationId", e)
            }
        }
    }

    private suspend fun cache(conversation: KusConversation) {
        conversationsLock.withLock {
            _conversations.removeAll { it.id == conversation.id }
            _conversations.add(conversation)
        }
    }

    fun clear() {
        _conversations.clear()
        unreadCounts = emptyMap()
    }
}
