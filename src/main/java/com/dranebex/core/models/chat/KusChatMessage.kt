/*
 * Chat message model decoded from chat_message attributes. Dates are converted by the KusDate
 * adapters, and the direction is read from "in" or "out". Transient fields are never read from
 * JSON; callers fill them, as the realtime listener does with conversationId.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.adapters.moshi.KusDate
import com.dranebex.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.Json

/**
 * A chat message as the attributes of a chat_message resource; the transient fields are filled from
 * the envelope, the realtime entry or later lookups.
 */
data class KusChatMessage(
    @Transient var id: String = "",
    val body: String? = null,
    val direction: KusChatMessageDirection? = null,
    @KusDate val createdAt: Long = 0,
    @KusOptionalDate val importedAt: Long? = null,
    var attachmentIds: List<String>? = null,
    val payload: String? = null,
    @Transient var sentById: String? = null,
    @Transient var sentByUser: KusUser? = null,
    @Transient var attachments: List<KusChatAttachment>? = null,
    @Transient var template: KusMessageTemplate? = null,
    @Transient var conversationId: String? = null,
    @Transient var rawJson: Any? = null,
    // Realtime timetoken of the entry this message came from; null for REST answers
    @Transient var timetoken: Long? = null,
)

/**
 * "in" marks a message from the customer and "out" one from the organization.
 */
enum class KusChatMessageDirection {
    @Json(name = "in") CUSTOMER,
    @Json(name = "out") AGENT,
}
