package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.utils.log.KusLog

/**
 * Fetches a conversation with the given ID.
 *
 * @param conversationId The ID of the conversation to fetch.
 *
 * @return A [KusResult] containing the fetched conversation, or an error if the operation failed.
 */
internal suspend fun KusConversationRepositoryImpl.fetchConversation(conversationId: String): KusResult<KusConversation> {
    // Blank ids fail here without a network call.
    if (conversationId.isBlank()) {
        return KusResult.Error(KusApplicationException("Cannot fetch conversation with blank id"))
    }

    // This always asks the service and never the cached list, unlike getConversation.
    return try {
        KusResult.Success(
            transformConversation(service.getConversationById(conversationId))
        )
    } catch (e: Exception) {
        KusLog.kusLogError("Error while fetching conversation with id $conversationId", e)
        // The cause is only logged; the returned error carries just this message.
        KusResult.Error(KusApplicationException("Error while fetching conversation with id $conversationId"))
    }
}
