/*
 * Turns realtime history entries into SDK models. event reads only the entry's event name, and
 * parse picks the model to build from that name: a chat message or a CSAT survey from the whole
 * entry, or a conversation from its data member for session-ending events. Anything unrecognised
 * or unreadable becomes null. The history extensions map entries through parse and drop the nulls,
 * so a bad entry shortens a list and never fails it.
 */
package com.dranebex.core.models.pubnub

import com.dranebex.core.DranebexCore
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.utils.log.KusLog
import com.google.gson.JsonElement
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import com.pubnub.api.models.consumer.history.PNHistoryResult

/**
 * Realtime entries are events: a name and a document. Messages and CSAT carry JSON:API documents,
 * session events carry the conversation.
 */
internal object KusPubnubPayload {

    /**
     * The whole entry is read as a KusPubnubMessageEvent, and name is preferred, with eventType as
     * the fallback when name is absent.
     */
    fun event(entry: JsonElement): KusPubnubMessageEventType? = try {
        // This uses the SDK's shared Moshi instance, so adapters registered there apply.
        DranebexCore.instance.moshi.adapter(KusPubnubMessageEvent::class.java)
            .fromJson(entry.toString())?.let { it.name ?: it.eventType }
    } catch (e: Exception) {
        // Entries that are no event (read receipts, unknown names) have no type
        null
    }

    /**
     * The message, satisfaction or conversation an entry carries, or null for other entries.
     */
    fun parse(entry: JsonElement, timetoken: Long?): Any? {
        val moshi = DranebexCore.instance.moshi
        return try {
            // The entry is parsed twice, once here for its event name and once below for its
            // model.
            when (event(entry)) {
                // Messages are parsed from the whole entry and stamped with the history timetoken,
                // which markAsDelivered later needs to address the message on its channel.
                KusPubnubMessageEventType.USER_MESSAGE_RECEIVED,
                KusPubnubMessageEventType.AGENT_MESSAGE_RECEIVED ->
                    moshi.adapter(KusChatMessage::class.java).fromJson(entry.toString())
                        ?.apply { this.timetoken = timetoken }
                // CSAT surveys are parsed from the whole entry and carry no timetoken.
                KusPubnubMessageEventType.CSAT ->
                    moshi.adapter(KusSatisfaction::class.java).fromJson(entry.toString())
                // Only the data member holds the conversation, so an entry without one yields
                // null; asJsonObject throws for a non-object entry, and the catch below handles
                // that.
                KusPubnubMessageEventType.CONVERSATION_ENDED,
                KusPubnubMessageEventType.CONVERSATION_DELETED,
                KusPubnubMessageEventType.ASSISTANT_ENDED ->
                    entry.asJsonObject.get("data")?.let {
                        moshi.adapter(KusConversation::class.java).fromJson(it.toString())
                    }
                else -> null
            }
        } catch (e: Exception) {
            // Logging and returning null lets asList and the other extensions skip this entry and
            // keep the rest.
            KusLog.kusLogError("Error while reading a Pubnub entry", e)
            null
        }
    }
}

/**
 * The messages and CSAT events of a channel's history, each message with its timetoken.
 */
internal fun PNHistoryResult.asList(): List<Any> =
    messages.mapNotNull { KusPubnubPayload.parse(it.entry, it.timetoken) }

/**
 * This is null for any entry that is not a chat message, such as a CSAT survey or an ended
 * conversation.
 */
internal fun PNFetchMessageItem.asChatMessage(): KusChatMessage? =
    KusPubnubPayload.parse(message, timetoken) as? KusChatMessage

/**
 * Conversations ended according to the customer's meta channel history.
 */
internal fun PNHistoryResult.asListOfClosedConversation(): List<KusConversation> =
    messages.filter { KusPubnubPayload.event(it.entry) == KusPubnubMessageEventType.CONVERSATION_ENDED }
        .mapNotNull { KusPubnubPayload.parse(it.entry, it.timetoken) as? KusConversation }
