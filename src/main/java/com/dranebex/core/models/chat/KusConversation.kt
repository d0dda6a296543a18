/*
 * Conversation model decoded from the service, with ISO dates turned into epoch milliseconds.
 * Transient fields such as unread count, users and satisfaction are never read from JSON and keep
 * their defaults until the SDK sets them. The computed flags give readable names to the raw
 * booleans.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.adapters.moshi.KusDate
import com.dranebex.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.Json

/**
 * A conversation of the current customer. Unread count and users are filled in by the SDK.
 */
data class KusConversation(
    val id: String,
    val title: String? = null,
    @KusDate val createdAt: Long = 0,
    val ended: Boolean = false,
    @KusOptionalDate val endedAt: Long? = null,
    @KusOptionalDate var lastMessageAt: Long? = null,
    var preview: KusConversationPreview? = null,
    val responders: List<String>? = null,
    val mergedTo: String? = null,
    val channelInfo: KusChannelInfo = KusChannelInfo(KusChannelInfo.Data(emptyList())),
    @Transient var unreadMessageCount: Int = 0,
    @Transient var users: Set<KusUser>? = null,
    val deleted: Boolean = false,
    val draft: Boolean = false,
    @Transient var satisfaction: KusSatisfaction? = null,
) {
    val isDraftConversation: Boolean
        get() = draft

    val isConversationDeleted: Boolean
        get() = deleted

    // An agent has answered, so the "we'll reply soon" label is no longer needed
    val chatStarted: Boolean
        get() = !responders.isNullOrEmpty()

    /**
     * Reads the ended flag, not endedAt, so a conversation marked ended counts as closed even
     * without an end time.
     */
    val isConversationClosed: Boolean
        get() = ended
}

data class KusConversationPreview(val text: String?)

data class KusChannelInfo(val data: Data) {
    data class Data(val channels: List<Channel>)

    data class Channel(val name: String?, val type: String)
}

/**
 * Each value equals its JSON name, so value can be matched against the raw channel type string.
 */
enum class KusChannelType(val value: String) {
    @Json(name = "conversation") CONVERSATION("conversation"),
    @Json(name = "meta") META("meta"),
}

/**
 * Body of a describe call: the conversation's custom attributes.
 */
data class KusConversationDescribeNetworkPostBody(val customAttributes: Map<String, Any>)
