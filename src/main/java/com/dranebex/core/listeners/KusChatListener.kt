/*
 * Callback contract for realtime chat events. KusPubnubListener calls it for new messages, ended,
 * deleted and assistant-ended conversations, satisfaction events, customer deletion and agent
 * typing.
 */
package com.dranebex.core.listeners

import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusUser

/**
 * Chat events of the current customer, as they arrive from the realtime service.
 */
interface KusChatListener {
    /**
     * Called before onConversationLastMessageAtChanged for the same message, with the message's
     * conversationId already set to conversationId.
     */
    fun onChatMessageReceived(conversationId: String, chatMessage: KusChatMessage)
    fun onConversationCreated(conversation: KusConversation)
    fun onConversationDeleted(conversation: KusConversation)
    fun onConversationEnded(conversation: KusConversation)
    fun onConversationUnended(conversation: KusConversation)
    fun onUnreadCountChange(conversationId: String, unreadCount: Int)
    /**
     * Only fires for agent typing start and end signals; customer typing is never passed on.
     */
    fun onAgentIsTyping(conversationId: String, typingIndicator: KusTypingIndicator)
    fun onCustomerDeleted()
    fun onCustomerMerged(customerId: String)
    fun onAgentJoined(conversationId: String, agent: KusUser)
    /**
     * lastMessageAt is in epoch milliseconds and comes from the message's createdAt.
     */
    fun onConversationLastMessageAtChanged(conversationId: String, lastMessageAt: Long)
    fun onPreviewChanged(conversationId: String, preview: KusConversationPreview)
    fun onSatisfactionEventReceived(conversationId: String, satisfaction: KusSatisfaction)
    fun onAssistantEnded(conversation: KusConversation)
    fun onConversationMerged(source: KusConversation, target: KusConversation)
}
