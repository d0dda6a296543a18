/*
 * Tells the chat provider that the customer has stopped typing in the given conversation.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.models.chat.KusTypingStatus

internal suspend fun KusChatViewModel.sendTypingEnded(conversationId: String) {
    chatProvider.sendTypingStatus(
        conversationId = conversationId,
        typingStatus = KusTypingStatus.CUST_TYPING_ENDED
    )
}
