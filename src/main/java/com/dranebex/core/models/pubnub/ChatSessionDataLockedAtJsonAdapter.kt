/*
 * Reads and writes ChatSessionDataLockedAt as a JSON object whose only known key is op, decoded
 * with Moshi's String adapter. fromJson must be positioned at an object.
 */
package com.dranebex.core.models.pubnub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ChatSessionDataLockedAtJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatSessionDataLockedAt>() {

    /**
     * op maps to index 0; every other name returns -1 and is skipped along with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("op")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "op")

    override fun fromJson(reader: JsonReader): ChatSessionDataLockedAt {
        // Null when op is absent or given as JSON null; a repeated op keeps the last value.
        var op: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    op = this.nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatSessionDataLockedAt(
            op = op
        )
    }

    /**
     * Throws before writing anything for a null value, so the output never holds a half-opened
     * object.
     */
    override fun toJson(writer: JsonWriter, value_: ChatSessionDataLockedAt?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("op")
        this.nullableStringAdapter.toJson(writer, value_.op)
        writer.endObject()
    }

    /**
     * 45 covers the 21-character prefix, the 23-character class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ChatSessionDataLockedAt").append(')')
    }
}
