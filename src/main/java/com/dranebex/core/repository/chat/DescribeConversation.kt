/*
 * Sends a conversation's custom attributes to the service's describe endpoint and wraps the
 * returned base model in a result. Every exception is caught, logged and returned as an error
 * carrying the original exception, so callers never see a throw.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversationDescribeNetworkPostBody
import com.dranebex.core.utils.log.KusLog
import retrofit2.HttpException

/**
 * Describes the conversation and sends the custom attributes.
 */
internal suspend fun KusConversationRepositoryImpl.describeConversation(
    conversationId: String,
    customAttributes: Map<String, Any>
): KusResult<KusObjectBaseModel> {
    try {
        KusLog.kusLogDebug("Describing conversation with id $conversationId and attributes $customAttributes")
        val body = KusConversationDescribeNetworkPostBody(
            customAttributes = customAttributes
        )
        val baseModel = service.describeConversation(conversationId, body)
        return KusResult.Success(baseModel)
    } catch (e: Exception) {
        // An HTTP 400 gets a log line asking to check the attribute names; any other failure,
        // including non-HTTP exceptions, gets the generic message.
        if (e is HttpException && e.code() == 400) {
            KusLog.kusLogError(
                "Error while calling describe. Please check the custom attributes are present in Dranebex Conversation Klass ${e.localizedMessage}"
            )
        } else {
            KusLog.kusLogError("Error while calling describe. ${e.localizedMessage}")
        }
        return KusResult.Error(e)
    }
}
