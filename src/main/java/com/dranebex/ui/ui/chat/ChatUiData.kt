/*
 * Holds the state the chat list is drawn from and maps split chat messages to bubbles. Every
 * ChatUiData field is nullable with a null default, so a state can be built up one field at a time
 * through copy.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.ui.model.KusQuickReply
import com.dranebex.ui.model.KusSplitChatMessage
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUIChatSatisfaction
import com.dranebex.ui.model.KusUITypingIndicator
import com.dranebex.ui.model.KusUiChatMessageType
import com.dranebex.ui.model.KusUiTemplate

/**
 * Everything the chat list shows, merged from the conversation, its messages and local sends.
 */
internal data class ChatUiData(
    val chatMessages: List<KusUIChatMessage>? = null,
    val localMessages: List<KusUIChatMessage.SelfChatMessage>? = null,
    val quickReply: KusUiTemplate? = null,
    val satisfaction: KusUIChatSatisfaction? = null,
    val typingIndicator: KusUITypingIndicator? = null,
    val conversationDeleted: Boolean? = null,
    val dranebexBranding: Boolean? = null,
    val conversationClosed: Boolean? = null,
    val mergedTo: String? = null,
) {
    val isChatEnded: Boolean?
        get() = conversationClosed

    val conversationMergeId: String?
        get() = mergedTo

    /**
     * Only a KusQuickReply with lockInput set to true locks input. A null template or any other
     * template type gives false.
     */
    fun isInputLockedForQuickReply(): Boolean = (quickReply as? KusQuickReply)?.lockInput == true
}

internal data class ScrollButtonState(
    val show: Boolean,
    val shouldShowNewMessageText: Boolean,
) {
    val shouldShowButton: Boolean
        get() = show
}

/**
 * A bubble as the list shows it: the customer's own on one side, everyone else's on the other.
 */
internal fun KusSplitChatMessage.asUIChatMessage(nextMessage: Any?): KusUIChatMessage {
    // An image URL wins over an attachment, so a message with both shows as IMAGE. A message with
    // neither shows as TEXT.
    val type = when {
        imageUrl != null -> KusUiChatMessageType.IMAGE
        attachment != null -> KusUiChatMessageType.ATTACHMENT
        else -> KusUiChatMessageType.TEXT
    }
    // Only the AGENT direction becomes another speaker's bubble, which carries its sender. Every
    // other direction is drawn as the customer's own.
    return if (direction == KusChatMessageDirection.AGENT) {
        KusUIChatMessage.OtherChatMessage(id, body, createdAt, sentByUser, type, attachment, imageUrl)
    } else {
        KusUIChatMessage.SelfChatMessage(id, body, createdAt, type, attachment, imageUrl)
    }
}
