/*
 * Reads and writes ChatSessionDataAttributes as a JSON object with a single lockedAt key. The
 * nested value is passed to the adapter Moshi supplies for ChatSessionDataLockedAt. fromJson must
 * be positioned at an object, and toJson writes the key even when its value is null.
 */
package com.dranebex.core.models.pubnub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ChatSessionDataAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatSessionDataAttributes>() {

    /**
     * selectName returns 0 for lockedAt, the only name listed, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lockedAt")

    private val nullableChatSessionDataLockedAtAdapter: JsonAdapter<ChatSessionDataLockedAt?> =
        moshi.adapter(ChatSessionDataLockedAt::class.java, emptySet(), "lockedAt")

    override fun fromJson(reader: JsonReader): ChatSessionDataAttributes {
        // Stays null if the key is absent; a repeated key keeps the last value read.
        var lockedAt: ChatSessionDataLockedAt? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> lockedAt = this.nullableChatSessionDataLockedAtAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatSessionDataAttributes(
            lockedAt = lockedAt
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatSessionDataAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether a null lockedAt pair reaches the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("lockedAt")
        this.nullableChatSessionDataLockedAtAdapter.toJson(writer, value_.lockedAt)
        writer.endObject()
    }

    /**
     * Capacity 47 is the exact length of the result: 21 characters for the prefix, 25 for the
     * class name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ChatSessionDataAttributes").append(')')
    }
}
