package com.dranebex.ui.repository

import com.dranebex.core.models.KusResult
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.repository.KusUiChatMessageRepositoryImpl.PagingStep

/**
 * Steps PUBNUB_INITIAL, PUBNUB, HISTORICAL, DONE_FETCHING; both Pubnub steps recurse after
 * success, so one call can chain several page fetches.
 */
internal suspend fun KusUiChatMessageRepositoryImpl.fetchChatMessagesPaged(
    isRefreshing: Boolean,
    conversationId: String
) {
    // If we are refreshing the list, start at the beginning
    if (isRefreshing) {
        pagingStep = PagingStep.PUBNUB_INITIAL
    }

    when (pagingStep) {
        PagingStep.PUBNUB_INITIAL -> {
            // Cleared before fetching; the step choice below reads it after processMessages.
            containsFirstMessage = false
            KusLog.kusLogDebug("KusUiChatMessageRepository fetching recent messages")
            when (val chatMessagesResponse =
                chatProvider.fetchChatMessages(conversationId, 1, 100)) {
                is KusResult.Success -> {
                    val chatMessages = processMessages(chatMessagesResponse)
                    // A refresh starts over, so this page replaces the list instead of prepending.
                    replaceChatMessages(chatMessages)
                    KusLog.kusLogDebug("KusUiChatMessageRepository fetched ${chatMessages.size} messages during $pagingStep")

                    val responseDataList = chatMessagesResponse.dataOrNull
                    // A full page of 100 means Pubnub may hold older messages; a shorter page
                    // switches to the historical API.
                    pagingStep = when {
                        // We fetched all the messages using the Pubnub API
                        containsFirstMessage -> PagingStep.DONE_FETCHING
                        // We're able to fetch more messages through the Pubnub API
                        responseDataList?.size == 100 -> PagingStep.PUBNUB
                        // Otherwise fall back to the historical API
                        else -> PagingStep.HISTORICAL
                    }
                    // Continues at once with the newly chosen step.
                    fetchChatMessages(conversationId)
                }
                is KusResult.Error -> {
                    // pagingStep is left unchanged, so the next call retries the same step.
                    _chatMessagesList.postValue(chatMessagesResponse)
                }
            }
        }
        PagingStep.PUBNUB -> {
            // Null means no message carries a Pubnub time token to page back from.
            val startTimeToken = getFirstMsgPubnubTimeToken()
                // There are no messages fetched from Pubnub, fallback to use the historical API
                ?: run {
                    pagingStep = PagingStep.HISTORICAL
                    fetchChatMessages(conversationId)
                    return
                }
            KusLog.kusLogDebug("KusUiChatMessageRepository fetching recent messages with startTimeToken $startTimeToken")

            when (val chatMessagesResponse =
                chatProvider.fetchChatMessages(conversationId, 1, 100, startTimeToken)) {
                is KusResult.Success -> {
                    val chatMessages = processMessages(chatMessagesResponse)
                    // This page is older than what is loaded, so it goes in front.
                    prependChatMessages(chatMessages)
                    KusLog.kusLogDebug("KusUiChatMessageRepository fetched ${chatMessages.size} messages during $pagingStep")

                    val responseDataList = chatMessagesResponse.dataOrNull
                    pagingStep = when {
                        // We fetched all the messages using the Pubnub API
                        containsFirstMessage -> PagingStep.DONE_FETCHING
                        // We're able to fetch more messages through the Pubnub API
                        responseDataList?.size == 100 -> PagingStep.PUBNUB
                        // Otherwise fall back to the historical API
                        else -> PagingStep.HISTORICAL
                    }
                    fetchChatMessages(conversationId)
                }
                is KusResult.Error -> {
                    _chatMessagesList.postValue(chatMessagesResponse)
                }
            }
        }

        // Fallback when Pubnub does not have any more messages to fetch
        PagingStep.HISTORICAL -> {
            KusLog.kusLogDebug("KusUiChatMessageRepository fetching historical messages")

            // Asks for messages older than the earliest one already loaded.
            val firstMessageCreatedAtTimestamp = getFirstMsgCreatedAt()
            when (val chatMessagesResponse = chatProvider.getChatMessagesBeforeTimestamp(
                conversationId,
                firstMessageCreatedAtTimestamp,
                100
            )) {
                is KusResult.Success -> {
                    // Unlike the Pubnub steps this one does not recurse; each further page needs
                    // another call.
                    val chatMessages = processMessages(chatMessagesResponse)
                    prependChatMessages(chatMessages)
                    KusLog.kusLogDebug("KusUiChatMessageRepository fetched ${chatMessages.size} messages during $pagingStep")

                    // Continue fetching if there might be more messages to fetch
                    pagingStep = when {
                        // Reached the first message
                        containsFirstMessage -> PagingStep.DONE_FETCHING
                        // Continue fetching for more messages
                        chatMessagesResponse.data.size >= 100 -> PagingStep.HISTORICAL
                        // All messages have been fetched
                        else -> PagingStep.DONE_FETCHING
                    }
                }
                is KusResult.Error -> {
                    _chatMessagesList.postValue(chatMessagesResponse)
                }
            }
        }

        // Calls stay no-ops until a refresh resets the step.
        PagingStep.DONE_FETCHING -> KusLog.kusLogDebug("Done fetching messages for conversation")
    }
}
