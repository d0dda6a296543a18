/*
 * Receives PubNub subscribe callbacks and passes each event to every registered KusChatListener. A
 * message is classified by its event type and parsed into a chat model, and it is delivered only
 * if the payload has the expected class. A signal is decoded as a typing status. The conversation
 * id comes from the channel name. The listeners sit in a copy-on-write set, so they can be added
 * or removed while events are being delivered.
 */
package com.dranebex.core.listeners

import com.dranebex.core.DranebexCore
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingIndicator
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.pubnub.KusPubnubMessageEventType
import com.dranebex.core.models.pubnub.KusPubnubPayload
import com.dranebex.core.utils.log.KusLog
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Turns realtime messages and signals into [KusChatListener] calls for every registered listener.
 */
internal class KusPubnubListener : SubscribeCallback() {
    /**
     * Being a set, it delivers events once to a listener registered twice. Each forEach iterates
     * over a snapshot taken when the loop starts.
     */
    val chatListeners = CopyOnWriteArraySet<KusChatListener>()

    /**
     * Connection status changes are only logged, and no listener is told about them.
     */
    override fun status(pubnub: PubNub, pnStatus: PNStatus) {
        KusLog.kusLogPubnub("Pubnub status ${pnStatus.category}")
    }

    override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
        val conversationId = conversationIdOf(pnMessageResult.channel)
        val event = KusPubnubPayload.event(pnMessageResult.message)
        KusLog.kusLogPubnub("Pubnub message $event on ${pnMessageResult.channel}")
        // The payload is parsed for every message, including event types that the when below
        // ignores.
        val payload = KusPubnubPayload.parse(pnMessageResult.message, pnMessageResult.timetoken)
        when (event) {
            KusPubnubMessageEventType.USER_MESSAGE_RECEIVED,
            KusPubnubMessageEventType.AGENT_MESSAGE_RECEIVED -> (payload as? KusChatMessage)?.let { message ->
                message.conversationId = conversationId
                chatListeners.forEach {
                    it.onChatMessageReceived(conversationId, message)
                    it.onConversationLastMessageAtChanged(conversationId, message.createdAt)
                }
            }
            KusPubnubMessageEventType.CONVERSATION_ENDED -> (payload as? KusConversation)?.let { conversation ->
                chatListeners.forEach { it.onConversationEnded(conversation) }
            }
            KusPubnubMessageEventType.CONVERSATION_DELETED -> (payload as? KusConversation)?.let { conversation ->
                chatListeners.forEach { it.onConversationDeleted(conversation) }
            }
            KusPubnubMessageEventType.ASSISTANT_ENDED -> (payload as? KusConversation)?.let { conversation ->
                chatListeners.forEach { it.onAssistantEnded(conversation) }
            }
            KusPubnubMessageEventType.CSAT -> (payload as? KusSatisfaction)?.let { satisfaction ->
                chatListeners.forEach {
                    // The satisfaction's own conversation id wins, and the channel's id is used
                    // only when it is null.
                    it.onSatisfactionEventReceived(satisfaction.conversationId ?: conversationId, satisfaction)
                }
            }
            // This event carries no payload for the listeners.
            KusPubnubMessageEventType.CUSTOMER_DELETED -> chatListeners.forEach { it.onCustomerDeleted() }
            else -> Unit
        }
    }

    /**
     * Typing signals; only an agent's typing is passed on.
     */
    override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {
        // Any parse failure, or a signal that is not a typing status, gives null. The signal is
        // then ignored and the callback does not throw.
        val status = try {
            DranebexCore.instance.moshi.adapter(KusTypingStatus::class.java)
                .fromJson(pnSignalResult.message.toString())
        } catch (e: Exception) {
            null
        }
        if (status == KusTypingStatus.AGENT_TYPING_STARTED || status == KusTypingStatus.AGENT_TYPING_ENDED) {
            val conversationId = conversationIdOf(pnSignalResult.channel)
            // The publisher of the signal is kept as the typing agent's identity.
            val indicator = KusTypingIndicator(conversationId, status, pnSignalResult.publisher)
            chatListeners.forEach { it.onAgentIsTyping(conversationId, indicator) }
        }
    }

    // e.g. "ext-convo-o1.convo-abc" gives "abc"
    private fun conversationIdOf(channelName: String) = channelName.substringAfter(".convo-", channelName)
}
