/*
 * Maps KusChatAttachmentNetworkPostBody to and from a JSON object with three required keys:
 * "name", "contentLength" and "contentType". One string adapter serves both text keys, and a
 * primitive int adapter serves the length. fromJson collects values in nullable locals while
 * scanning keys in any order, skips unknown keys, and checks presence only after endObject. toJson
 * writes the keys in the fixed order name, contentLength, contentType.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class KusChatAttachmentNetworkPostBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<KusChatAttachmentNetworkPostBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "contentLength", "contentType")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "contentLength")

    override fun fromJson(reader: JsonReader): KusChatAttachmentNetworkPostBody {
        var name: String? = null
        // Nullable locals mark keys not yet seen. contentLength uses Int? because 0 is a legal
        // length and cannot stand for absent.
        var contentLength: Int? = null
        var contentType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                // A JSON null for any field throws here, so null and a missing key give different
                // errors.
                1 -> contentLength = intAdapter.fromJson(reader) ?: throw unexpectedNull("contentLength",
                    "contentLength", reader)
                2 -> contentType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("contentType",
                    "contentType", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence checks run in the order name, contentLength, contentType, so the first absent
        // key in that order is the one reported.
        return KusChatAttachmentNetworkPostBody(name ?: throw missingProperty("name", "name", reader),
            contentLength ?: throw missingProperty("contentLength", "contentLength", reader),
            contentType ?: throw missingProperty("contentType", "contentType", reader))
    }

    override fun toJson(writer: JsonWriter, body: KusChatAttachmentNetworkPostBody?) {
        if (body == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, body.name)
        writer.name("contentLength")
        intAdapter.toJson(writer, body.contentLength)
        writer.name("contentType")
        stringAdapter.toJson(writer, body.contentType)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("KusChatAttachmentNetworkPostBody").append(')')
        }
    }
}
