/*
 * Keeps the chat screen's state for one current conversation: the list of message bubbles and
 * satisfaction surveys, the conversation itself and the agent typing indicator, each exposed as
 * LiveData. Incoming chat messages are cut by splitMessages into text, image and attachment
 * bubbles whose ids are the message id plus a running index. The list is rebuilt under listLock
 * and posted through postMessages, which also records it in latestMessages so that the next edit
 * starts from the newest list rather than from what the main thread has applied so far. Realtime
 * updates for any conversation other than currentConversationId are dropped.
 * setCurrentConversationFromId resets paging and empties the list before loading, and clear drops
 * all of this state.
 */
package com.dranebex.ui.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.core.models.chat.KusChannelType
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusSatisfactionNetworkPostBody
import com.dranebex.core.models.chat.KusUploadAttachment
import com.dranebex.core.repository.chat.submitSatisfactionForm
import com.dranebex.ui.model.KusUITypingIndicator
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.ui.model.KusSplitChatMessage
import com.dranebex.ui.model.asSplitMessage
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Turns one chat message into ordered bubbles. A template message yields one part. Otherwise the
 * trimmed body is cut around each markdown image: text before, between and after images becomes
 * text parts, each image becomes a part whose body and imageUrl are its URL, and every attachment
 * follows as its own part. E.g. body "Hi ![a](u.png) bye" with one attachment gives id:0 "Hi",
 * id:1 "u.png", id:2 "bye", id:3 the attachment. A message with no template, blank body and no
 * attachments gives an empty list.
 */
private suspend fun KusUiChatMessageRepositoryImpl.splitMessages(chatMessage: KusChatMessage): List<KusSplitChatMessage> {
    val splitMessages = mutableListOf<KusSplitChatMessage>()
    // Shared by every part, so ids stay unique within the message; only the part made at index 0
    // is given the template by getSplitMessage.
    var currentIndex = 0

    val template = chatMessage.template
    if (template != null) {
        splitMessages.add(
            chatMessage.getSplitMessage(
                body = template.getMessageBody(),
                index = currentIndex++
            )
        )
        // Template messages are returned as a single part, without attachments
        return splitMessages
    } else {
        // A null body counts as empty, and the regex ranges below are offsets into this trimmed
        // text.
        val body = (chatMessage.body ?: "").trim()
        if (!body.isNullOrBlank()) {
            // End of the last image consumed, so the span from it to the next match is the text
            // between them.
            var currentBodyEndIndex = 0
            imageRegex.findAll(body).forEach { imageMatch ->
                if (imageMatch.range.first > currentBodyEndIndex) {
                    // Adjacent images leave no gap and make no text part; a gap of only whitespace
                    // yields null from getSubstring, and the index is then not used up.
                    body.getSubstring(
                        startIndex = currentBodyEndIndex,
                        endIndex = imageMatch.range.first
                    )?.let { bodySubstring ->
                        splitMessages.add(
                            chatMessage.getSplitMessage(
                                body = bodySubstring,
                                index = currentIndex++
                            )
                        )
                    }
                }
                // Running the regex again on the match pulls out its URL group.
                imageMatch.value.getImageSubstring()?.let { imageSubstring ->
                    splitMessages.add(
                        chatMessage.getSplitMessage(
                            body = imageSubstring,
                            index = currentIndex++,
                            imageUrl = imageSubstring
                        )
                    )
                }
                // range.last is inclusive, hence the +1; a match over 3..13 moves the cursor to
                // 14.
                currentBodyEndIndex = imageMatch.range.last + 1
            }
            // Trailing text after the last image, or the whole body when it holds no images.
            if (currentBodyEndIndex < body.length) {
                body.getSubstring(
                    startIndex = currentBodyEndIndex,
                    endIndex = body.length
                )?.let { bodySubstring ->
                    splitMessages.add(
                        chatMessage.getSplitMessage(
                            body = bodySubstring,
                            index = currentIndex++
                        )
                    )
                }
            }
        }
    }

    // Attachments come after all text and image parts and continue the same index sequence; their
    // ids are built here, not in getSplitMessage, so they never carry the template.
    chatMessage.attachments?.forEach { attachment ->
        splitMessages.add(
            chatMessage.asSplitMessage(
                messageId = "${chatMessage.id}:${currentIndex++}",
                attachment = attachment,
                fromUser = chatMessage.sentByUser
            )
        )
    }

    return splitMessages
}

/**
 * Reads the chat provider through chatProviderOf on every use instead of holding one.
 */
internal class KusUiChatMessageRepositoryImpl(
    private val chatProviderOf: () -> KusChatProvider,
) : KusUiChatMessageRepository {
    // The SDK's current start's provider: a later Dranebex.init starts another, with its own customer
    internal val chatProvider: KusChatProvider get() = chatProviderOf()

    /**
     * Paging stage through a conversation's history; set back to PUBNUB_INITIAL when the
     * conversation changes or on clear.
     */
    enum class PagingStep { PUBNUB_INITIAL, PUBNUB, HISTORICAL, DONE_FETCHING }

    internal var pagingStep = PagingStep.PUBNUB_INITIAL
    /**
     * Set once a processed page holds a message created at or before the conversation's own
     * createdAt; only clear sets it back to false.
     */
    internal var containsFirstMessage = false
    /**
     * Holds KusSplitChatMessage bubbles and KusSatisfaction surveys together, hence List<Any>.
     */
    internal val _chatMessagesList = MutableLiveData<KusResult<List<Any>>>()
    private val currentConversation = MutableLiveData<KusResult<KusConversation>>()
    private val agentTypingIndicator = MutableLiveData<KusTypingIndicator?>()
    /**
     * Held around each read, rebuild and post of latestMessages in the suspend methods, so a
     * realtime arrival and a page load cannot overwrite each other's changes.
     */
    private val listLock = Mutex()
    // The list last posted, which the main thread may not have applied yet
    private var latestMessages: List<Any> = emptyList()
    /**
     * Null when no conversation is current, and then every conversation-specific update fails the
     * id check and is dropped.
     */
    private var currentConversationId: String? = null

    // Markdown images, e.g. "![logo](https://host/logo.png)"
    internal val imageRegex = Regex("""!\[[^\]]*]\(([^)\s]+)\)""")

    override fun observeChatMessages(): LiveData<KusResult<List<Any>>> = _chatMessagesList

    override fun observeCurrentConversation(): LiveData<KusResult<KusConversation>> = currentConversation

    override fun observeAgentTypingIndicator(): LiveData<KusTypingIndicator?> = agentTypingIndicator

    override fun isValidConversationId(conversationId: String?): Boolean = !conversationId.isNullOrBlank()

    /**
     * The id is set and the list emptied before loading, so messages for the new conversation that
     * arrive during the load are accepted and none from the previous one remain.
     */
    override suspend fun setCurrentConversationFromId(conversationId: String) {
        listLock.withLock {
            currentConversationId = conversationId
            pagingStep = PagingStep.PUBNUB_INITIAL
            postMessages(emptyList())
        }
        loadCurrentConversationFromId(conversationId)
    }

    internal fun updateCurrentConversation(conversation: KusResult<KusConversation>) {
        currentConversation.postValue(conversation)
    }

    /**
     * No conversation is current: a new one, or none after clear(). Set at once on the main thread
     * (a screen opening or closing), so nothing read right after sees the last conversation.
     */
    internal fun clearCurrentConversation() {
        // LiveData.value may only be set on the main thread; from other threads postValue delivers
        // it later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            currentConversation.value = KusResult.Loading
        } else {
            currentConversation.postValue(KusResult.Loading)
        }
    }

    override suspend fun fetchChatMessages(conversationId: String, isRefreshing: Boolean) =
        fetchChatMessagesPaged(isRefreshing, conversationId)

    internal suspend fun fetchChatMessages(conversationId: String) =
        fetchChatMessagesPaged(false, conversationId)

    /**
     * Splits the fetched messages into bubbles; CSAT events stay as they are.
     */
    internal suspend fun processMessages(result: KusResult.Success<List<Any>>): List<Any> {
        // With no conversation loaded yet, containsFirstMessage is left as it is.
        val conversationCreatedAt = currentConversation.value?.dataOrNull?.createdAt
        val messages = result.data.filterIsInstance<KusChatMessage>()
        // The range starts at 1, so zero and negative timestamps never count; with the
        // conversation created at 500, a message at 500 sets the flag and one at 501 does not.
        if (conversationCreatedAt != null && messages.any { it.createdAt in 1..conversationCreatedAt }) {
            containsFirstMessage = true
        }
        // Surveys go after all bubbles whatever their place in the fetched data; items of any
        // other type are dropped.
        return messages.flatMap { splitMessages(it) } + result.data.filterIsInstance<KusSatisfaction>()
    }

    internal suspend fun replaceChatMessages(chatMessages: List<Any>) = listLock.withLock {
        postMessages(chatMessages)
    }

    internal suspend fun prependChatMessages(chatMessages: List<Any>) = listLock.withLock {
        // The older page goes before what is shown; bubbles whose id is already displayed are
        // skipped so overlapping pages add no duplicates, while surveys are always kept.
        val shown = currentMessages()
        val shownIds = shown.filterIsInstance<KusSplitChatMessage>().map { it.id }.toSet()
        val older = chatMessages.filter { it !is KusSplitChatMessage || it.id !in shownIds }
        postMessages(older + shown)
    }

    private fun currentMessages(): List<Any> = latestMessages

    /**
     * latestMessages changes at once while postValue reaches observers later, so list edits read
     * currentMessages() and not the LiveData's value.
     */
    private fun postMessages(messages: List<Any>) {
        latestMessages = messages
        _chatMessagesList.postValue(KusResult.Success(messages))
    }

    /**
     * Smallest timetoken among shown bubbles; null when none is shown or none carries one.
     */
    internal fun getFirstMsgPubnubTimeToken(): Long? =
        currentMessages().filterIsInstance<KusSplitChatMessage>().mapNotNull { it.timetoken }.minOrNull()

    internal fun getFirstMsgCreatedAt(): Long? =
        currentMessages().filterIsInstance<KusSplitChatMessage>().mapNotNull { it.createdAt }.minOrNull()

    /**
     * Only index 0 keeps the template, so it renders once per message; id "m1" with index 2 gives
     * bubble id "m1:2".
     */
    internal fun KusChatMessage.getSplitMessage(
        body: String,
        index: Int,
        imageUrl: String? = null,
    ): KusSplitChatMessage = asSplitMessage(
        messageId = "$id:$index",
        body = body,
        imageUrl = imageUrl,
        template = template.takeIf { index == 0 },
    )

    // Blank runs between images are dropped
    internal fun String.getSubstring(startIndex: Int, endIndex: Int): String? =
        substring(startIndex, endIndex).trim().takeIf { it.isNotBlank() }

    /**
     * URL group of the first markdown image in the string, or null when it holds none.
     */
    internal fun String.getImageSubstring(): String? = imageRegex.find(this)?.groupValues?.get(1)

    override suspend fun updateIfCurrentConversation(conversation: KusConversation) {
        if (conversation.id == currentConversationId) {
            updateCurrentConversation(KusResult.Success(conversation))
        }
    }

    override fun updateAgentTyping(conversationId: String, typingIndicator: KusTypingIndicator) {
        if (conversationId == currentConversationId) {
            agentTypingIndicator.postValue(typingIndicator)
        }
    }

    /**
     * Returns true when a bubble with this messageId is already shown, and false both when the
     * message was added and when it belongs to another conversation. New bubbles are merged with
     * the shown ones and sorted with AddOrIgnoreChatMessageComparator, and surveys are moved after
     * them.
     */
    override suspend fun addOrIgnoreChatMessage(conversationId: String, chatMessage: KusChatMessage): Boolean {
        if (conversationId != currentConversationId) return false
        return listLock.withLock {
            val shown = currentMessages()
            if (shown.any { it is KusSplitChatMessage && it.messageId == chatMessage.id }) {
                true
            } else {
                // Stamps the message with the conversation it arrived on before it is split.
                chatMessage.conversationId = conversationId
                val bubbles = (shown.filterIsInstance<KusSplitChatMessage>() + splitMessages(chatMessage))
                    .sortedWith(AddOrIgnoreChatMessageComparator())
                postMessages(bubbles + shown.filterIsInstance<KusSatisfaction>())
                false
            }
        }
    }

    override suspend fun onSatisfactionReceived(conversationId: String, satisfaction: KusSatisfaction): Boolean {
        if (conversationId != currentConversationId) return false
        listLock.withLock {
            // A survey with the same id is replaced and moves to the end of the list.
            val shown = currentMessages().filterNot { it is KusSatisfaction && it.id == satisfaction.id }
            postMessages(shown + satisfaction)
        }
        return true
    }

    override suspend fun onConversationMerged(source: KusConversation, target: KusConversation) {
        // Refreshes the source conversation only when it is the current one.
        updateIfCurrentConversation(source)
    }

    override fun onCustomerDeleted() = clear()

    // The organization speaks for automated messages under its team name and icon
    override suspend fun getOrgAsUser(): KusUser? =
        chatProvider.getChatSettings().dataOrNull?.let { KusUser(name = it.teamName, iconUrl = it.teamIconUrl) }

    /**
     * Splits the history fetch and sorts its bubbles with the comparator, then appends its surveys
     * and those from the realtime fetch. A failed history fetch is returned as is; a failed
     * realtime fetch only adds no surveys.
     */
    override suspend fun getChatMessages(conversationId: String): KusResult<List<Any>> =
        when (val result = chatProvider.getChatMessagesBeforeTimestamp(conversationId, null, 100)) {
            is KusResult.Success -> {
                val parts = processMessages(result)
                // The satisfaction survey comes on the conversation's realtime channel only
                val surveys = chatProvider.fetchChatMessages(conversationId, 1, 100).dataOrNull.orEmpty()
                    .filterIsInstance<KusSatisfaction>()
                KusResult.Success(
                    parts.filterIsInstance<KusSplitChatMessage>().sortedWith(AddOrIgnoreChatMessageComparator()) +
                        parts.filterIsInstance<KusSatisfaction>() + surveys
                )
            }
            else -> result
        }

    /**
     * Each observer gets null for an indicator that belongs to another conversation.
     */
    override fun observeTypingIndicator(conversationId: String): LiveData<KusUITypingIndicator?> =
        agentTypingIndicator.map { indicator ->
            indicator?.takeIf { it.conversationId == conversationId }
                ?.let { KusUITypingIndicator(it.conversationId, it.typingStatus) }
        }

    // An assistant's greeting comes with the new conversation's first messages; none is shown before
    override suspend fun getInitialMessages(): List<Any> = emptyList()

    /**
     * Creates the conversation with its first messages and makes it the current one.
     */
    override suspend fun createConversation(
        title: String?,
        messages: List<String>,
        attachments: List<KusUploadAttachment>?,
        messageAction: KusMessageAction?,
        lastDeflectionData: KusKbLastDeflectionData?,
        customAttributes: Map<String, Any>?,
        initialMessages: List<KusInitialMessage>?,
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>> {
        // Without a title the first message becomes it, so messages must then be non-empty or
        // first() throws; only the initial messages' bodies are sent.
        val result = chatProvider.createConversation(
            title ?: messages.first(),
            messages,
            attachments,
            messageAction,
            lastDeflectionData,
            customAttributes,
            initialMessages?.map { it.body },
        )
        // Switching to the new conversation empties the list and loads it; on failure the current
        // conversation stays as it was.
        if (result is KusResult.Success) {
            setCurrentConversationFromId(result.data.first.id)
        }
        return result
    }

    /**
     * Sends to an existing conversation; on success the current conversation is posted again, so
     * the screen reloads its messages.
     */
    override suspend fun sendMessageWithAttachment(
        message: String?,
        messageAction: KusMessageAction?,
        attachments: List<KusUploadAttachment>?,
        conversationId: String,
        lastDeflectionData: KusKbLastDeflectionData?,
    ): KusResult<KusChatMessage> {
        // Attachments are uploaded first; a failed upload is returned at once and no message is
        // sent.
        val uploaded = if (attachments.isNullOrEmpty()) {
            null
        } else {
            when (val upload = DranebexCore.instance.chatMessageRepository.uploadAttachments(attachments)) {
                is KusResult.Success -> upload.data
                else -> return upload as KusResult<Nothing>
            }
        }
        val result = chatProvider.sendChatMessage(conversationId, message, uploaded, messageAction, lastDeflectionData)
        // Posting the same value again is what triggers the reload; with no conversation loaded
        // nothing is posted.
        if (result is KusResult.Success && conversationId == currentConversationId) {
            currentConversation.value?.let { updateCurrentConversation(it) }
        }
        return result
    }

    // The read receipt goes on the conversation's realtime channel
    override suspend fun markRead(conversationId: String, isFinishing: Boolean) {
        // Nothing is stored unless the loaded conversation is the one named and it has a channel
        // of CONVERSATION type.
        val channelName = currentConversation.value?.dataOrNull?.takeIf { it.id == conversationId }
            ?.channelInfo?.data?.channels?.firstOrNull { it.type == KusChannelType.CONVERSATION.value }
            ?.name ?: return
        DranebexCore.instance.pubnubService.storeReadReceipt(channelName)
    }

    override suspend fun submitSatisfactionRating(
        satisfactionId: String,
        rating: Int,
        conversationId: String
    ): KusResult<KusSatisfaction> =
        DranebexCore.instance.conversationRepository.submitSatisfactionForm(
            satisfactionId,
            KusSatisfactionNetworkPostBody(rating)
        )

    override fun clear() {
        // The id goes first, so realtime updates arriving during the reset fail the
        // current-conversation check; latestMessages empties at once while the LiveData values
        // land later.
        currentConversationId = null
        clearCurrentConversation()
        pagingStep = PagingStep.PUBNUB_INITIAL
        containsFirstMessage = false
        postMessages(emptyList())
        agentTypingIndicator.postValue(null)
    }
}
