/*
 * Refreshes an open conversation and its messages, then deletes local messages if the refreshed
 * conversation turns out to be closed.
 */
package com.dranebex.ui.ui.chat

internal suspend fun KusChatViewModel.retryFetchConversationIfNeeded(conversationId: String?) {
    val finalConversationId = conversationId ?: conversation.value?.dataOrNull?.id
    // A conversation that is missing or has no data counts as not open, because isDeleted must be
    // exactly false.
    val isConversationOpen = conversation.value?.dataOrNull?.isDeleted == false
    if (!finalConversationId.isNullOrBlank() && isConversationOpen) {
        val currentConversation = chatMessageRepository.fetchCurrentConversation(conversationId = finalConversationId)
        fetchChatMessages(conversationId = finalConversationId)
        if (currentConversation.dataOrNull?.isConversationClosed == true) {
            chatUiData.value?.localMessages?.let { deleteLocalMessages(it) }
        }
    }
}
