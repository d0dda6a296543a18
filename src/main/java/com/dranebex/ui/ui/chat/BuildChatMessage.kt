/*
 * Decides how one chat message is drawn from the entry that follows it: whether its bubble keeps
 * rounded corners and whether its sender title is hidden, then builds the UI model with those two
 * flags.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusMessageTemplateType
import com.dranebex.ui.model.KusSplitChatMessage
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUiChatMessageType
import com.dranebex.ui.model.asUIModel

private fun buildChatMessage(
    currentMessage: KusSplitChatMessage,
    nextMessage: Any?
): KusUIChatMessage {
    var isTitleHidden = false
    var isBubbleCornerRound = true

    // The final entry, when sent by the agent, keeps rounded corners only for feedback, deflection
    // or text templates; a missing template matches none of them, so its corners square off.
    if (nextMessage == null && currentMessage.direction == KusChatMessageDirection.AGENT) {
        val messageType = currentMessage.template?.templateType
        isBubbleCornerRound = when {
            messageType == KusMessageTemplateType.ANSWER_BUTTON_FEEDBACK.value -> true
            messageType == KusMessageTemplateType.DEFLECTION.value -> true
            messageType == KusMessageTemplateType.TEXT.value -> true
            else -> false
        }
        isTitleHidden = true
    }

    // A follower that is not a split message, such as a satisfaction entry, leaves both defaults.
    // Example: agent messages at 0 and 120000 ms differ by 120000, so the first loses its rounded
    // corner.
    if (nextMessage is KusSplitChatMessage) {
        val timeStampDifference = nextMessage.createdAt.minus(currentMessage.createdAt)
        // A new segment starts when 5 minutes have passed since this message
        // or when this message is an attachment.
        if (timeStampDifference < 300000 && currentMessage.type != KusUiChatMessageType.ATTACHMENT)
            isBubbleCornerRound = false

        if (nextMessage.direction != currentMessage.direction)
            if (currentMessage.direction == KusChatMessageDirection.AGENT)
                isTitleHidden = true
    }

    return currentMessage.asUIModel(
        isBubbleCornerRounded = isBubbleCornerRound,
        isTitleHidden = isTitleHidden
    )
}
