/*
 * For a loaded conversation that is not deleted, starts typing indicator updates and then streams
 * that conversation's messages; any other result emits nothing.
 */
package com.dranebex.ui.ui.chat

import androidx.lifecycle.LiveDataScope

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation

suspend fun LiveDataScope<KusResult<List<Any>>>.observeChatMessagesResult(
    model: KusChatViewModel,
    result: KusResult<KusConversation>
) {
    if (result is KusResult.Success && !result.data.isConversationDeleted) {
        model.subscribeToTypingIndicators()
        emitSource(model.chatMessageRepository.observeChatMessages(result.data.id))
    }
}
