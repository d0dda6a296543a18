/*
 * Converts API error payloads between JSON and ApiErrorType with Moshi. fromJson accepts two
 * shapes. An object has its type and message fields read and any other fields skipped. A bare
 * string becomes the message, with type "unknown". Any other token throws JsonDataException.
 * toJson always writes an object with both fields and throws on null, so nullable values need a
 * nullSafe wrapper.
 */
package com.talvelin.data.remote.api.adapter

import com.squareup.moshi.JsonDataException

import com.talvelin.common.failure.ApiErrorType

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token.BEGIN_OBJECT
import com.squareup.moshi.JsonReader.Token.STRING
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.internal.Util.missingProperty

class ApiErrorTypeAdapter : JsonAdapter<ApiErrorType>() {

    /**
     * Positions match selectName results: 0 is type, 1 is message, and -1 means any other name.
     */
    private val options = Options.of("type", "message")

    @FromJson
    override fun fromJson(reader: JsonReader): ApiErrorType = when (reader.peek()) {
        BEGIN_OBJECT -> {
            var type: String? = null
            var message: String? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> type = reader.nextString()
                    1 -> message = reader.nextString()
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()

            // Both fields are required; if either is still null once the whole object has been
            // read, missingProperty supplies the exception that is thrown.
            ApiErrorType(
                type = type ?: throw missingProperty("type", "type", reader),
                message = message ?: throw missingProperty("message", "message", reader)
            )
        }
        // A bare string is treated as the message of an unknown error type
        STRING -> ApiErrorType("unknown", reader.nextString())
        else -> throw JsonDataException("Invalid token")
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ApiErrorType?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type").value(value.type)
        writer.name("message").value(value.message)
        writer.endObject()
    }
}
