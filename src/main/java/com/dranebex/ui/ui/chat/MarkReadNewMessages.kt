/*
 * Marks a successful conversation's new messages as read, passing the name of its
 * conversation-type channel when there is channel info.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChannelType
import com.dranebex.core.models.chat.KusConversation

internal suspend fun KusChatViewModel.markReadNewMessages(
    currentConversation: KusResult<KusConversation>,
    fragmentDestroyedOrPaused: Boolean
) {
    // The first channel of the conversation type is used, and missing channel info leaves the name
    // null.
    val channelName = (currentConversation as KusResult.Success<KusConversation>).dataOrNull?.channelInfo?.data?.channels?.first {
        it.type == KusChannelType.CONVERSATION.value
    }?.name
    chatMessageRepository.markNewMessagesRead(
        conversationId = currentConversation.data.id,
        channelName = channelName,
        fragmentDestroyedOrPaused = fragmentDestroyedOrPaused
    )
}
