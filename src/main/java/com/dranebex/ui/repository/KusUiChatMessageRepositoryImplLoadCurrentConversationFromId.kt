package com.dranebex.ui.repository

internal suspend fun KusUiChatMessageRepositoryImpl.loadCurrentConversationFromId(
    conversationId: String
) {
    // An invalid id leaves the current conversation unchanged.
    if (isValidConversationId(conversationId)) {
        val currentConversation = chatProvider.getConversation(conversationId)
        updateCurrentConversation(currentConversation)
    }
}
