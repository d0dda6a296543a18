/*
 * Sits between the SDK's public chat calls and the settings, conversation and message repositories
 * and the realtime service, returning each outcome as a KusResult. createConversation chains
 * creation, channel subscription, listener notification, attachment upload and sending in that
 * order, and stops at the first failure. Conversation results feed a set of open conversation ids,
 * which is kept in a plain field under the instance lock and posted to LiveData for observers.
 * Calls that need no result run on the provider's own scope, whose SupervisorJob keeps one failed
 * child from cancelling the others.
 */
package com.dranebex.core.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusSatisfactionNetworkPostBody
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.chat.KusUploadAttachment
import com.dranebex.core.models.pubnub.KusPresenceEvent
import com.dranebex.core.repository.KusChatSettingRepository
import com.dranebex.core.repository.chat.KusChatMessageRepositoryImpl
import com.dranebex.core.repository.chat.KusConversationRepositoryImpl
import com.dranebex.core.repository.chat.getConversation
import com.dranebex.core.repository.chat.submitSatisfactionForm
import com.dranebex.core.network.services.KusPubnubApi
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Chat calls of the SDK: settings, conversations, messages, typing and presence.
 */
internal class KusChatProvider(
    private val chatSettingRepository: KusChatSettingRepository,
    private val conversationRepository: KusConversationRepositoryImpl,
    private val chatMessageRepository: KusChatMessageRepositoryImpl,
    private val pubnubService: KusPubnubApi,
    private val chatListeners: () -> Collection<KusChatListener>,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    /**
     * Observers see the active ids here; values posted from background threads reach them later on
     * the main thread.
     */
    private val activeConversationIds = MutableLiveData<Set<String>>(emptySet())
    /**
     * The authoritative set, read and replaced only under the lock. LiveData.postValue applies its
     * value later, so reading activeConversationIds back could miss a change just made.
     */
    private var latestActiveConversationIds: Set<String> = emptySet()

    /**
     * After the first success this is answered from the repository's memory, without a request.
     */
    suspend fun getChatSettings(): KusResult<KusChatSetting> = chatSettingRepository.getChatSettings()

    suspend fun isChatAvailable(): KusResult<KusChatAvailability> = chatSettingRepository.isChatAvailable()

    /**
     * Creates the conversation, then sends each message in order (attachments go with the first).
     * Listeners hear of the conversation once it exists, even if a message then fails.
     */
    suspend fun createConversation(
        title: String,
        messages: List<String>,
        attachments: List<KusUploadAttachment>?,
        messageAction: KusMessageAction? = null,
        lastDeflectionData: KusKbLastDeflectionData? = null,
        attributes: Map<String, Any?>? = null,
        initialMessages: List<String>? = null,
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>> {
        // A failed creation returns its error at once, before any subscription, listener call or
        // upload happens.
        val conversation = when (val result = conversationRepository.createConversation(title, attributes)) {
            is KusResult.Success -> result.data
            else -> return result as KusResult<Nothing>
        }
        // The new conversation's channel joins the customer's channel group on the service
        pubnubService.checkOrSubscribe()
        // The lambda is called afresh, so listeners added since construction are included.
        chatListeners().forEach { it.onConversationCreated(conversation) }
        // A new conversation is normally open, so its id joins the active set.
        updateActiveConversationIds(conversation)

        // A null or empty attachment list skips the upload call entirely.
        val uploaded = if (attachments.isNullOrEmpty()) {
            null
        } else {
            // An upload failure returns its error after the conversation already exists and is
            // marked active, and no message is sent.
            when (val result = chatMessageRepository.uploadAttachments(attachments)) {
                is KusResult.Success -> result.data
                else -> return result as KusResult<Nothing>
            }
        }
        // Holds the messages sent so far, in sending order.
        val sent = mutableListOf<KusChatMessage>()
        // Only the first message carries the action, payload, uploads and initial messages, while
        // lastDeflectionData goes with every message. For example, messages ["Hi", "Order 42"]
        // with an action whose displayText is "Track" send "Track" with the action value and the
        // uploads, then "Order 42" alone.
        messages.forEachIndexed { index, message ->
            val result = chatMessageRepository.sendMessageWithAttachment(
                message = messageAction?.displayText?.takeIf { index == 0 } ?: message,
                payload = messageAction?.value?.takeIf { index == 0 },
                lastDeflectionData = lastDeflectionData,
                attachments = uploaded?.takeIf { index == 0 },
                conversationId = conversation.id,
                initialMessages = initialMessages?.takeIf { index == 0 },
            )
            // A failure stops the loop and returns only the error, and messages already sent stay
            // sent.
            when (result) {
                is KusResult.Success -> sent.add(result.data)
                else -> return result as KusResult<Nothing>
            }
        }
        // An empty messages list gives the conversation paired with an empty list.
        return KusResult.Success(conversation to sent)
    }

    /**
     * The action's display text replaces message when present, and its value goes as the payload;
     * the attachments must already be uploaded.
     */
    suspend fun sendChatMessage(
        conversationId: String,
        message: String?,
        attachments: List<KusChatAttachment>? = null,
        messageAction: KusMessageAction? = null,
        lastDeflectionData: KusKbLastDeflectionData? = null,
    ): KusResult<KusChatMessage> = chatMessageRepository.sendMessageWithAttachment(
        message = messageAction?.displayText ?: message,
        payload = messageAction?.value,
        lastDeflectionData = lastDeflectionData,
        attachments = attachments,
        conversationId = conversationId,
        initialMessages = null,
    )

    /**
     * Every fetched conversation updates the active set, adding open ones and removing closed
     * ones, and a failed fetch leaves the set as it was.
     */
    suspend fun fetchConversations(page: Int, pageSize: Int): KusResult<List<KusConversation>> =
        conversationRepository.fetchConversations(page, pageSize).also { result ->
            result.dataOrNull?.forEach { updateActiveConversationIds(it) }
        }

    suspend fun getConversation(conversationId: String): KusResult<KusConversation> =
        conversationRepository.getConversation(conversationId)

    /**
     * Reads the conversation's recent messages from realtime history through the message
     * repository.
     */
    suspend fun fetchChatMessages(
        conversationId: String,
        page: Int,
        pageSize: Int,
        startTimeToken: Long? = null,
    ): KusResult<List<Any>> = chatMessageRepository.fetchChatMessages(conversationId, page, pageSize, startTimeToken)

    /**
     * Reads older messages through the REST API, where a null timestamp returns the newest page
     * because the null query is left out.
     */
    suspend fun getChatMessagesBeforeTimestamp(
        conversationId: String,
        timestamp: Long?,
        pageSize: Int,
    ): KusResult<List<Any>> =
        chatMessageRepository.fetchChatMessagesBeforeTimestamp(conversationId, timestamp, pageSize)

    /**
     * The ended conversation comes back closed, so its id leaves the active set; on failure the
     * set is untouched.
     */
    suspend fun endConversation(conversationId: String): KusResult<KusConversation> =
        conversationRepository.endConversation(conversationId).also { result ->
            result.dataOrNull?.let { updateActiveConversationIds(it) }
        }

    // The answers of the satisfaction response sheet, sent with the rating
    suspend fun submitSatisfactionForm(
        satisfactionId: String,
        response: KusSatisfactionNetworkPostBody,
    ): KusResult<KusSatisfaction> = conversationRepository.submitSatisfactionForm(satisfactionId, response)

    /**
     * Fails with an error when the conversation has no meta channel.
     */
    suspend fun sendTypingStatus(conversationId: String, typingStatus: KusTypingStatus): KusResult<Boolean> =
        chatMessageRepository.sendTypingStatus(conversationId, typingStatus)

    /**
     * Subscribing or unsubscribing by name lets the caller follow typing on one conversation's
     * meta channel at a time.
     */
    fun subscribeToTypingStatus(channelName: String) = pubnubService.subscribeChannel(channelName)

    fun unsubscribeFromTypingStatus(channelName: String) = pubnubService.unsubscribeChannel(channelName)

    /**
     * Publishes online or offline on the customer's presence channel.
     */
    fun sendPresenceActivity(presenceEvent: KusPresenceEvent) = pubnubService.sendPresenceActivity(presenceEvent)

    /**
     * Reports which suggested articles were opened; failures are only logged.
     */
    fun sendArticlesClicked(conversationId: String, lastDeflectionData: KusKbLastDeflectionData) {
        // The caller does not wait, and the result is neither returned nor retried.
        scope.launch {
            try {
                conversationRepository.service.sendArticlesClicked(conversationId, lastDeflectionData)
            } catch (e: Exception) {
                // The failure stops here, so neither the caller nor the scope sees it.
                KusLog.kusLogError("Error while sending clicked articles", e)
            }
        }
    }

    fun observeActiveConversationIds(): LiveData<Set<String>> = activeConversationIds

    /**
     * Called from coroutines on IO threads, so the lock keeps two concurrent updates from losing
     * one another's change.
     */
    private fun updateActiveConversationIds(conversation: KusConversation) {
        synchronized(this) {
            val ids = latestActiveConversationIds
            // For example, {a, b} with b closed gives {a}, and {a} with c open gives {a, c}.
            // Adding an id already present leaves the set unchanged.
            latestActiveConversationIds =
                if (conversation.isConversationClosed) ids - conversation.id else ids + conversation.id
            // postValue is required off the main thread; if several posts land before it runs,
            // observers get only the last one.
            activeConversationIds.postValue(latestActiveConversationIds)
        }
    }

    /**
     * Empties the active set.
     */
    fun clear() {
        synchronized(this) {
            latestActiveConversationIds = emptySet()
            // Posting under the same lock as the updates makes the empty set the last value
            // observers receive.
            activeConversationIds.postValue(emptySet())
        }
    }
}
