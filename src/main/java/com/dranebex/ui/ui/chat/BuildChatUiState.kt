/*
 * Rebuilds the chat screen state from a mixed list of repository entries: split messages become UI
 * messages, a satisfaction entry becomes the rating data, and a quick reply template is extracted
 * with its deflection articles. It then compares the newest UI message with the one already shown
 * to decide whether a new-messages marker is inserted and the scroll button stays visible, and
 * publishes the result to the view model's live data.
 */
package com.dranebex.ui.ui.chat

import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.ui.model.KusQuickReply
import com.dranebex.ui.model.KusSplitChatMessage
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUIChatSatisfaction
import com.dranebex.ui.model.KusUIEventType
import com.dranebex.ui.model.asUIModel

private suspend fun KusChatViewModel.buildChatUiState(chatResponse: List<Any>) {
    var satisfaction: KusUIChatSatisfaction? = null
    val countChatResponse = chatResponse.count()
    var deflectionArticleList: List<KusKbArticle>?
    val localChatMessages = chatResponse.toMutableList()
    val chatMessageList = mutableListOf<KusUIChatMessage>()
    // Each message is converted together with whatever entry follows it, which may be a
    // non-message; a later satisfaction entry replaces an earlier one.
    localChatMessages.forEachIndexed { index, chatEntity ->
        if (chatEntity is KusSplitChatMessage) {
            chatMessageList.add(
                convertToChatMessage(
                    currentIndex = index,
                    chatEntity = chatEntity,
                    nextMessage = if (index + 1 >= countChatResponse) null else localChatMessages[index + 1],
                    chatMessageListEntitySize = countChatResponse
                )
            )
        } else if (chatEntity is KusSatisfaction) {
            satisfaction = chatEntity.asUIModel(getUser())
        }
    }
    val uiTemplate = localChatMessages.extractQuickReply()
    deflectionArticleList = (uiTemplate as? KusQuickReply)?.articles
    // Articles are stored only when the template is a quick reply that carries them.
    deflectionArticleList?.let {
        kbRepository.setLastReceivedDeflectionArticles(it)
    }

    val currentLastCellIdentifier = _chatUiData.value?.chatMessages?.lastOrNull()
    val lastReceivedCellIdentifier = chatMessageList.lastOrNull()
    // False on first load, when nothing is shown yet.
    val newMessages =
        currentLastCellIdentifier != null && currentLastCellIdentifier != lastReceivedCellIdentifier

    // The marker position is fixed once from the old list's last index: with 10 shown items it
    // becomes 9, and later updates keep inserting the marker at 9 while the scroll button is
    // shown.
    if (lastSeenIndex == null && newMessages && lastReceivedCellIdentifier is KusUIChatMessage.OtherChatMessage && _showScrollButton.value?.shouldShowButton == true) {
        lastSeenIndex = _chatUiData.value?.chatMessages?.lastIndex
        chatMessageList.add(
            lastSeenIndex!!,
            KusUIChatMessage.KusChatEvent(
                id = "123",
                eventType = KusUIEventType.NEW_MESSAGES
            )
        )
    } else if (lastSeenIndex != null && lastReceivedCellIdentifier is KusUIChatMessage.OtherChatMessage && _showScrollButton.value?.shouldShowButton == true) {
        chatMessageList.add(
            lastSeenIndex!!,
            KusUIChatMessage.KusChatEvent(
                id = "123",
                eventType = KusUIEventType.NEW_MESSAGES
            )
        )
    }

    _chatUiData.value = _chatUiData.value?.copy(
        chatMessages = chatMessageList,
        kusSatisfactionData = satisfaction,
        uiTemplateUIData = uiTemplate
    ) ?: ChatUiData(
        chatMessages = chatMessageList,
        kusSatisfactionData = satisfaction,
        uiTemplateUIData = uiTemplate
    )
    // Stays null when no scroll state exists yet.
    _showScrollButton.value =
        _showScrollButton.value?.copy(shouldShowButton = newMessages)
}
