/*
 * Names the typing signals sent on a conversation's meta channel, using their Moshi wire names,
 * and the per-conversation agent typing state built from them.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.Json

/**
 * Sent as a realtime signal on the conversation's meta channel.
 */
enum class KusTypingStatus {
    /**
     * The customer signals carry no prefix, while the agent ones below add "agent-".
     */
    @Json(name = "typing-started") CUST_TYPING_STARTED,
    @Json(name = "typing-ended") CUST_TYPING_ENDED,
    @Json(name = "agent-typing-started") AGENT_TYPING_STARTED,
    @Json(name = "agent-typing-ended") AGENT_TYPING_ENDED,
}

/**
 * An agent's typing state in one conversation.
 */
data class KusTypingIndicator(
    val conversationId: String,
    val typingStatus: KusTypingStatus,
    val userId: String? = null,
)
