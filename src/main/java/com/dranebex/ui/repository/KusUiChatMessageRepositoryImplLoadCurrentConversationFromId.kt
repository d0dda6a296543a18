package com.dranebex.ui.repository

internal suspend fun KusUiChatMessageRepositoryImpl.loadCurrentConversationFromId(
    conversationId: String
) {
    // An invalid id (a new conversation) leaves no current conversation, so the first message
    // creates one.
    if (isValidConversationId(conversationId)) {
        val currentConversation = chatProvider.getConversation(conversationId)
        updateCurrentConversation(currentConversation)
    } else {
        clearCurrentConversation()
    }
}
