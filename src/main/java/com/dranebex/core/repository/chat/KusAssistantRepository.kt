/*
 * Declares the operations for loading an assistant, dropping its cached copy, posting a message to
 * it within a conversation and reporting knowledge-base deflection data, with each suspend
 * function wrapping its outcome in KusResult.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusMessageAction

internal interface KusAssistantRepository {

    suspend fun fetchAssistant(assistantId: String, dialogId: String?): KusResult<KusAssistant>

    fun clear()

    suspend fun getAssistant(assistantId: String): KusResult<KusAssistant>

    /**
     * Action, first-message flag, deflection data and attachments default to null or false, so a
     * caller need pass only body, conversationId and assistantId.
     */
    suspend fun postAssistantMessage(
        body: String,
        messageAction: KusMessageAction? = null,
        conversationId: String,
        assistantId: String,
        isInitialMessage: Boolean = false,
        lastDeflectionData: KusKbLastDeflectionData? = null,
        attachments: List<KusChatAttachment>? = null,
    ): KusResult<KusChatMessage>

    /**
     * The deflection data defaults to null, which a caller may pass when there is nothing to
     * report.
     */
    suspend fun putAssistantKbDeflections(
        conversationId: String,
        lastDeflectionData: KusKbLastDeflectionData? = null,
    ): KusResult<Boolean>
}
