/*
 * Inside a liveData builder, maps a successful conversation's agent typing indicator to UI models,
 * and emits nothing for other results.
 */
package com.dranebex.ui.ui.chat

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.Transformations
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.ui.model.KusUITypingIndicator

internal suspend fun LiveDataScope<KusUITypingIndicator?>.observeTypingIndicator(
    viewModel: KusChatViewModel,
    result: KusResult<KusConversation>
) {
    if (result is KusResult.Success) {
        // emitSource drops any source emitted earlier from this scope, so one stream feeds it at a
        // time.
        emitSource(
            Transformations.map(
                viewModel.chatMessageRepository.observeAgentTypingIndicator(result.data.id),
                TypingIndicatorToUi()
            )
        )
    }
}
