/*
 * Converts KusChatAttachmentMeta to and from a JSON object with a single required "meta" key,
 * handing the nested value to the adapter Moshi supplies for KusChatAttachmentMetaFields. fromJson
 * scans the keys, ignores unknown ones, and fails if "meta" is null or absent. toJson writes that
 * one key back.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class KusChatAttachmentMetaJsonAdapter(moshi: Moshi) :
    JsonAdapter<KusChatAttachmentMeta>() {
    /**
     * Matching keys against a prepared Options list lets selectName return an index, 0 for "meta",
     * instead of comparing strings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meta")
    private val kusChatAttachmentMetaFieldsAdapter: JsonAdapter<KusChatAttachmentMetaFields> =
        moshi.adapter<KusChatAttachmentMetaFields>(KusChatAttachmentMetaFields::class.java,
            emptySet(), "meta")

    override fun fromJson(reader: JsonReader): KusChatAttachmentMeta {
        var meta: KusChatAttachmentMetaFields? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws immediately, while a repeated "meta" key simply overwrites
                // the earlier value.
                0 -> meta = kusChatAttachmentMetaFieldsAdapter.fromJson(reader) ?: throw unexpectedNull("meta",
                    "meta", reader)
                -1 -> {
                    // Unknown keys are consumed together with their values, so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusChatAttachmentMeta(meta ?: throw missingProperty("meta", "meta", reader))
    }

    override fun toJson(writer: JsonWriter, meta: KusChatAttachmentMeta?) {
        if (meta == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        kusChatAttachmentMetaFieldsAdapter.toJson(writer, meta.meta)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("KusChatAttachmentMeta").append(')')
        }
    }
}
