/*
 * Feeds the repository's current conversation live data into this live data builder, so the
 * builder follows every update.
 */
package com.dranebex.ui.ui.chat

import androidx.lifecycle.LiveDataScope

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation

suspend fun LiveDataScope<KusResult<KusConversation>>.emitConversation(model: KusChatViewModel) {
    emitSource(model.chatMessageRepository.currentConversationLiveData)
}
