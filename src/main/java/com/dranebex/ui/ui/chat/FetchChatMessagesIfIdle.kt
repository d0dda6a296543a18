/*
 * Fetches conversation messages unless a fetch is already running, and uses the current
 * conversation id when none is given.
 */
package com.dranebex.ui.ui.chat

internal suspend fun KusChatViewModel.fetchChatMessagesIfIdle(conversationId: String?, isRefreshing: Boolean) {
    val finalConversationId = when {
        conversationId.isNullOrBlank() -> _conversationId.value
        else -> conversationId
    }
    if (!finalConversationId.isNullOrBlank() && !isFetchingMessages) {
        // The flag is set before the suspending call, so calls that overlap it are dropped, not
        // queued.
        isFetchingMessages = true
        chatMessageRepository.fetchChatMessages(
            conversationId = finalConversationId,
            isRefreshing = isRefreshing
        )
        isFetchingMessages = false
    }
}
