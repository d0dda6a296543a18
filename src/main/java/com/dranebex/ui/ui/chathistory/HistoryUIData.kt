/*
 * Holds the chat history screen's conversation list and offline-banner flag, both optional.
 */
package com.dranebex.ui.ui.chathistory

import com.dranebex.ui.model.KusUIConversation

internal data class HistoryUIData(
    val conversations: List<KusUIConversation>? = null,
    val showOfflineBanner: Boolean? = null
)
