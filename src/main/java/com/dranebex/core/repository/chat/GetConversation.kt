/*
 * Resolves a conversation by id from the repository's in-memory list, falling back to the service,
 * then passes it through transformConversation. A blank id is rejected before any lookup, and any
 * failure becomes a logged application error.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.sync.withLock

// Uses the cached conversation when present, otherwise loads it from the service
internal suspend fun KusConversationRepositoryImpl.getConversation(conversationId: String): KusResult<KusConversation> {
    if (conversationId.isBlank()) {
        return KusResult.Error(KusApplicationException("Cannot fetch conversation with blank id"))
    }

    return try {
        KusResult.Success(
            transformConversation(
                conversationsLock.withLock {
                    // The lock guards only this cache search; on a miss the service call runs
                    // after the lock is released, and a hit hands the cached instance itself to
                    // transformConversation.
                    _conversations.firstOrNull { it.id == conversationId }
                } ?: service.getConversationById(conversationId)
            )
        )
    } catch (e: Exception) {
        KusLog.kusLogError("Error while fetching conversation with id $conversationId", e)
        KusResult.Error(KusApplicationException("Error while fetching conversation with id $conversationId"))
    }
}
