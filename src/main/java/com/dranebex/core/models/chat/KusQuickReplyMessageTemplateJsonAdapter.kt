/*
 * Converts a JSON object with body, actions and meta into a KusQuickReplyMessageTemplate and back.
 * body and actions pass through the constructor and are required. meta is set on the built object
 * afterwards. Any other key is skipped when reading and never written.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class KusQuickReplyMessageTemplateJsonAdapter(moshi: Moshi) :
    JsonAdapter<KusQuickReplyMessageTemplate>() {

    private val options = JsonReader.Options.of("body", "actions", "meta")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "body")
    /**
     * Built for List<KusMessageAction>, so each element goes through the adapter Moshi provides
     * for KusMessageAction.
     */
    private val listOfKusMessageActionAdapter = moshi.adapter<List<KusMessageAction>>(
        Types.newParameterizedType(List::class.java, KusMessageAction::class.java),
        emptySet(), "actions"
    )
    private val nullableKusMessageTemplateMetaDataAdapter =
        moshi.adapter<KusMessageTemplateMetaData?>(KusMessageTemplateMetaData::class.java, emptySet(), "meta")

    override fun fromJson(reader: JsonReader): KusQuickReplyMessageTemplate {
        var body: String? = null
        var actions: List<KusMessageAction>? = null
        var meta: KusMessageTemplateMetaData? = null
        // Tells an absent meta key apart from an explicit null. Both leave meta null here, but
        // only a present key overwrites the object's meta.
        var observedMeta = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> body =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "body", "body", reader
                    )
                // A null list throws. An empty array yields an empty list and is accepted.
                1 -> actions = listOfKusMessageActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "actions", "actions", reader
                )
                2 -> {
                    meta = nullableKusMessageTemplateMetaDataAdapter.fromJson(reader)
                    observedMeta = true
                }
            }
        }
        reader.endObject()

        // The required-field checks run only after endObject, so a missing body or actions is
        // reported once the whole object is read. body is checked first.
        val result = KusQuickReplyMessageTemplate(
            body = body ?: throw Util.missingProperty("body", "body", reader),
            actions = actions ?: throw Util.missingProperty("actions", "actions", reader)
        )
        // Without the flag, an object lacking meta keeps whatever meta the constructed template
        // already holds.
        if (observedMeta) {
            result.meta = meta
        }
        return result
    }

    override fun toJson(writer: JsonWriter, kusQuickReplyMessageTemplate: KusQuickReplyMessageTemplate?) {
        if (kusQuickReplyMessageTemplate == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, kusQuickReplyMessageTemplate.body)
        writer.name("actions")
        listOfKusMessageActionAdapter.toJson(writer, kusQuickReplyMessageTemplate.actions)
        // The meta key is written on every call, so its value goes through the nullable adapter
        // even when null.
        writer.name("meta")
        nullableKusMessageTemplateMetaDataAdapter.toJson(writer, kusQuickReplyMessageTemplate.meta)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(50).append("GeneratedJsonAdapter(KusQuickReplyMessageTemplate)")
            .toString()
    }
}
