/*
 * Decodes a message template into a concrete class chosen by its templateType. The raw JSON is
 * read once as a map: quick replies then go through Moshi's adapter, and deflections are built by
 * hand. Any other kind is logged and dropped as null. Writing goes the other way and emits only
 * the kind and body.
 */
package com.dranebex.core.adapters.moshi.chat

import com.dranebex.core.models.chat.KusArticleMessage
import com.dranebex.core.models.chat.KusMessageTemplate
import com.dranebex.core.models.chat.KusMessageTemplateMetaData
import com.dranebex.core.models.chat.KusMessageTemplateType
import com.dranebex.core.models.chat.KusQuickReplyMessageTemplate
import com.dranebex.core.utils.log.KusLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * Picks the template class from the "templateType" attribute; unknown kinds give null.
 */
internal class KusMessageTemplateJsonAdapter {

    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        quickReplyAdapter: JsonAdapter<KusQuickReplyMessageTemplate>,
        jsonObjectAdapter: JsonAdapter<Any>
    ): KusMessageTemplate? {
        // Any value that is not a JSON object yields null instead of an error, and that value has
        // already been consumed from the reader.
        val attributes = jsonReader.readJsonValue() as? Map<*, *> ?: return null
        return when (attributes["templateType"]) {
            KusMessageTemplateType.QUICK_REPLY.value -> quickReplyAdapter.fromJsonValue(attributes)
            // Articles are not read here. A missing body becomes an empty string, and a non-string
            // body is turned into text with toString.
            KusMessageTemplateType.DEFLECTION.value -> KusArticleMessage(attributes["body"]?.toString().orEmpty()).apply {
                // e.g. whether the input stays open under the suggested articles
                meta = (attributes["meta"] as? Map<*, *>)?.let {
                    // A meta field of the wrong type becomes null instead of failing, e.g.
                    // lockInput sent as the string "true" gives null.
                    KusMessageTemplateMetaData(it["displayStyle"] as? String, it["lockInput"] as? Boolean)
                }
            }
            else -> {
                KusLog.kusLogDebug("Skipping template ${jsonObjectAdapter.toJson(attributes)}")
                null
            }
        }
    }

    // Written back as its kind and text, e.g. when a message is serialized
    @ToJson
    fun toJson(template: KusMessageTemplate): Map<String, Any?> = mapOf(
        "templateType" to template.type,
        "body" to template.getMessageBody(),
    )
}
