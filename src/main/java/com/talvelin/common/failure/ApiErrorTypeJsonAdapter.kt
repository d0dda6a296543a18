/*
 * A Moshi adapter that parses ApiErrorType from a JSON object and requires both type and message
 * to be present and non-null. Both keys are read through one shared String adapter, and unknown
 * keys are skipped. Checks run twice: once when a value is read as null, and again after the
 * object ends, for a key that never appeared.
 */
package com.talvelin.common.failure

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiErrorTypeJsonAdapter(moshi: Moshi) : JsonAdapter<ApiErrorType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): ApiErrorType? {
        reader.beginObject()

        var type: String? = null
        var message: String? = null

        // The loop ends at the object's closing brace; a repeated key overwrites the earlier
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // Example: {"type":null} fails here with an unexpected-null error rather than
                    // later as a missing property.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // This is reached only when a key was absent; for example, {"type":"x"} throws missing
        // message after endObject.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }

        return ApiErrorType(type, message)
    }

    override fun toJson(writer: JsonWriter, value: ApiErrorType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiErrorType)"
}
