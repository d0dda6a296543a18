/*
 * Receives chat events from the core layer and forwards them into the UI-side conversation and
 * message repositories, and into in-app notifications. Most handlers log the event, then launch a
 * coroutine on one shared scope, so the caller returns at once and repository work runs on
 * Dispatchers.Default. The customer-deleted, customer-merged and typing handlers instead call the
 * repositories directly on the caller's thread. The conversation lifecycle events all go through
 * addOrReplace, which updates the conversation list before refreshing the open chat.
 */
package com.dranebex.ui.listeners

import android.content.Context

import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.models.pubnub.KusPresenceEvent
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.Dranebex
import com.dranebex.ui.repository.KusUiChatMessageRepository
import com.dranebex.ui.repository.KusUiConversationRepository
import com.dranebex.ui.utils.helpers.KusNotificationService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The default scope is built on job, a SupervisorJob, so one failed launch does not cancel the
 * others. Cancelling job stops pending work only when scope is built from it, as the default is.
 */
internal class KusChatListenerImpl(
    private val conversationRepository: KusUiConversationRepository,
    private val chatMessageRepository: KusUiChatMessageRepository,
    private val chatProvider: KusChatProvider,
    private val context: Context,
    private val job: Job = SupervisorJob(),
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job),
) : KusChatListener {

    override fun onConversationDeleted(conversation: KusConversation) {
        KusLog.kusLogDebug("onConversationDeleted $conversation")
        addOrReplace(conversation)
    }

    override fun onConversationMerged(
        source: KusConversation,
        target: KusConversation
    ) {
        KusLog.kusLogDebug("onConversationMerged source: $source target: $target")
        // Both merges run in one coroutine, in sequence: messages first, then conversations.
        scope.launch {
            chatMessageRepository.onConversationMerged(source, target)
            conversationRepository.onConversationMerged(source, target)
        }
    }

    override fun onCustomerDeleted() {
        KusLog.kusLogDebug("onCustomerDeleted")
        // Both calls run synchronously, so message state is cleared before the conversation list
        // is emptied.
        chatMessageRepository.onCustomerDeleted()
        conversationRepository.clear()
    }

    override fun onCustomerMerged(customerId: String) {
        KusLog.kusLogDebug("onCustomerMerged $customerId")
        // The list is emptied at once, without a coroutine.
        conversationRepository.clear()
        // Announce presence again while the app is in the foreground
        if (!Dranebex.isBackground()) {
            chatProvider.sendPresenceActivity(KusPresenceEvent.ONLINE)
        }
    }

    override fun onConversationCreated(conversation: KusConversation) {
        KusLog.kusLogDebug("onConversationCreated $conversation")
        // The conversation list shows it without a refetch
        addOrReplace(conversation)
    }

    override fun onConversationUnended(conversation: KusConversation) {
        KusLog.kusLogDebug("onConversationUnended $conversation")
        addOrReplace(conversation)
    }

    override fun onConversationEnded(conversation: KusConversation) {
        KusLog.kusLogDebug("onConversationEnded $conversation")
        addOrReplace(conversation)
    }

    override fun onAssistantEnded(conversation: KusConversation) {
        KusLog.kusLogDebug("onConversationUpdated $conversation")
        addOrReplace(conversation)
    }

    override fun onAgentJoined(conversationId: String, agent: KusUser) {
        KusLog.kusLogDebug("onAgentUpdate $conversationId $agent")
        scope.launch {
            // The agent is added first, and the open chat is refreshed only when addAgent returns
            // Success with the updated conversation. Any other result is dropped without logging.
            val result = conversationRepository.addAgent(conversationId, agent)
            if (result is KusResult.Success) {
                chatMessageRepository.updateIfCurrentConversation(result.data)
            }
        }
    }

    override fun onAgentIsTyping(
        conversationId: String,
        typingIndicator: KusTypingIndicator
    ) {
        // Runs directly, without the scope, so typing updates are not queued behind the launched
        // work.
        chatMessageRepository.updateAgentTyping(conversationId, typingIndicator)
    }

    override fun onPreviewChanged(
        conversationId: String,
        preview: KusConversationPreview
    ) {
        scope.launch {
            conversationRepository.updatePreview(conversationId, preview)
        }
    }

    override fun onUnreadCountChange(conversationId: String, unreadCount: Int) {
        scope.launch {
            conversationRepository.updateUnreadCount(conversationId, unreadCount)
        }
    }

    override fun onChatMessageReceived(conversationId: String, chatMessage: KusChatMessage) {
        scope.launch {
            // Only messages whose direction is AGENT are stored or notified. Every other direction
            // returns before touching a repository.
            if (chatMessage.direction != KusChatMessageDirection.AGENT) {
                return@launch
            }
            val ignoreMessage = chatMessageRepository.addOrIgnoreChatMessage(
                conversationId,
                chatMessage
            )

            // An in-app notification needs three things: the message was not ignored, its sender
            // is known, and the option is true. A null dranebexOptions counts as turned off.
            if (!ignoreMessage && chatMessage.sentByUser != null && Dranebex.dranebexOptions?.showInAppNotifications == true) {
                KusNotificationService.showInAppNotification(
                    chatMessage,
                    context
                )
            }
        }
    }

    override fun onConversationLastMessageAtChanged(conversationId: String, lastMessageAt: Long) {
        scope.launch {
            conversationRepository.updateLastMessageAt(conversationId, lastMessageAt)
        }
    }

    override fun onSatisfactionEventReceived(
        conversationId: String,
        satisfaction: KusSatisfaction,
    ) {
        KusLog.kusLogDebug("onSatisfactionEventReceived $satisfaction")
        scope.launch {
            val itemAddedToChat = chatMessageRepository.onSatisfactionReceived(
                conversationId,
                satisfaction,
            )
            // False means the repository did not place the rating in an open chat. In that case
            // the user is told by a system notification, sent with the organisation as the sender.
            if (!itemAddedToChat) {
                val org = chatMessageRepository.getOrgAsUser()
                KusNotificationService.showSatisfactionNotification(
                    conversationId,
                    org,
                    satisfaction,
                    context,
                )
            }
        }
    }

    /**
     * Runs in one coroutine, so the open chat is refreshed only after the conversation list holds
     * the new state. For example, an ended conversation shows as ended in the list before its chat
     * screen updates.
     */
    private fun addOrReplace(conversation: KusConversation) {
        scope.launch {
            conversationRepository.addOrReplace(conversation)
            chatMessageRepository.updateIfCurrentConversation(conversation)
        }
    }
}
