/*
 * Turns a draft into outgoing self messages that share one state: the trimmed text comes first if
 * it is not blank, then one message for each attachment.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUIChatMessageState

fun KusChatViewModel.convertToLocalMessages(
    message: String?,
    state: KusUIChatMessageState,
    attachments: List<KusChatAttachment>?
): List<KusUIChatMessage.SelfChatMessage> {
    val localMessages = mutableListOf<KusUIChatMessage.SelfChatMessage>()
    // Example: "  hi " with two attachments gives three messages, the first holding "hi"; blank
    // text with no attachments gives an empty list.
    if (message?.trim()?.isNotBlank() == true)
        localMessages.add(
            createSelfChatMessage(
                state,
                message?.trim(),
                null
            )
        )

    attachments?.forEach {
        localMessages.add(
            createSelfChatMessage(
                state,
                null,
                attachment = it
            )
        )
    }
    return localMessages
}
