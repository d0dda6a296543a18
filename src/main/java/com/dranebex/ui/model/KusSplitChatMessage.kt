/*
 * Models one displayed piece of a chat message and builds it from a core KusChatMessage, copying
 * the message's shared fields and adding the piece's own content.
 */
package com.dranebex.ui.model

import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusMessageTemplate
import com.dranebex.core.models.chat.KusUser

/**
 * One bubble of a chat message: a text run, an inline image or an attachment. [messageId] is the
 * message it came from.
 */
data class KusSplitChatMessage(
    val id: String,
    val messageId: String,
    val conversationId: String?,
    val body: String?,
    val direction: KusChatMessageDirection?,
    val createdAt: Long?,
    val importedAt: Long?,
    val sentByUser: KusUser?,
    val template: KusMessageTemplate? = null,
    val attachment: KusChatAttachment? = null,
    val imageUrl: String? = null,
    val timetoken: Long? = null,
)

/**
 * The parameter named messageId becomes the piece's id, while the message's own id becomes
 * messageId, and fromUser defaults to the message's sender. For example, asSplitMessage("part-1",
 * body = "Hi") gives id "part-1", messageId equal to this message's id and body "Hi".
 */
internal fun KusChatMessage.asSplitMessage(
    messageId: String,
    attachment: KusChatAttachment? = null,
    fromUser: KusUser? = sentByUser,
    body: String? = null,
    imageUrl: String? = null,
    template: KusMessageTemplate? = null,
) = KusSplitChatMessage(
    id = messageId,
    messageId = id,
    conversationId = conversationId,
    body = body,
    direction = direction,
    createdAt = createdAt,
    importedAt = importedAt,
    sentByUser = fromUser,
    template = template,
    attachment = attachment,
    imageUrl = imageUrl,
    timetoken = timetoken,
)
