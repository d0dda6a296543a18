/*
 * Reads and writes KusChatAttachmentMetaUploadFields as a JSON object with required "url" and
 * "fields" keys. fromJson passes each known key to a string or map adapter obtained from Moshi and
 * skips any other key. It builds the object only after the closing brace, so the keys may arrive
 * in any order. toJson writes url before fields.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class KusChatAttachmentMetaUploadFieldsJsonAdapter(moshi: Moshi) :
    JsonAdapter<KusChatAttachmentMetaUploadFields>() {
    /**
     * Indexes 0 and 1 from selectName correspond to "url" and "fields" in this order, matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "fields")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "url")
    /**
     * The parameterized type asks Moshi for a map adapter with String keys and String values for
     * the "fields" object.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter<Map<String, String>>(Types.newParameterizedType(
            MutableMap::class.java, String::class.java, String::class.java), emptySet(), "fields")

    override fun fromJson(reader: JsonReader): KusChatAttachmentMetaUploadFields {
        var url: String? = null
        var fields: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once, so a null value and a missing key produce different
                // errors.
                0 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
                1 -> fields = mapOfStringStringAdapter.fromJson(reader) ?: throw unexpectedNull("fields",
                    "fields", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only here, after the whole object is consumed. Url is checked
        // first, so when both keys are absent the error names url.
        return KusChatAttachmentMetaUploadFields(url ?: throw missingProperty("url", "url", reader),
            fields ?: throw missingProperty("fields", "fields", reader))
    }

    override fun toJson(writer: JsonWriter, fields: KusChatAttachmentMetaUploadFields?) {
        if (fields == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, fields.url)
        writer.name("fields")
        mapOfStringStringAdapter.toJson(writer, fields.fields)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("KusChatAttachmentMetaUploadFields").append(')')
        }
    }
}
