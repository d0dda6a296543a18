/*
 * Turns a JSON object with attributes and relationships keys into ChatSessionDataChanges and back.
 * Each value is passed to the adapter Moshi returns for its type. fromJson walks the keys in any
 * order, matches each against options and skips the rest. toJson always writes attributes first,
 * then relationships.
 */
package com.dranebex.core.models.pubnub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ChatSessionDataChangesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatSessionDataChanges>() {
    /**
     * selectName returns 0 for attributes and 1 for relationships, in this order, and the when
     * branches below rely on it; reordering the names without the branches would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "relationships")

    private val nullableChatSessionDataAttributesAdapter: JsonAdapter<ChatSessionDataAttributes?> = moshi.adapter(ChatSessionDataAttributes::class.java, emptySet(), "attributes")

    private val nullableSessionUpdateRelationshipsAdapter: JsonAdapter<SessionUpdateRelationships?> = moshi.adapter(SessionUpdateRelationships::class.java, emptySet(), "relationships")

    override fun fromJson(reader: JsonReader): ChatSessionDataChanges {
        // Both fields stay null when their key is missing, so {} decodes to
        // ChatSessionDataChanges(null, null); a repeated key keeps its last value.
        var attributes: ChatSessionDataAttributes? = null
        var relationships: SessionUpdateRelationships? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    attributes = this.nullableChatSessionDataAttributesAdapter.fromJson(reader)
                }
                1 -> {
                    relationships = this.nullableSessionUpdateRelationshipsAdapter.fromJson(reader)
                }
                -1 -> {
                    // For an unknown key such as {"meta":1}, the name and its whole value, nested
                    // objects included, are consumed so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatSessionDataChanges(
            attributes = attributes,
            relationships = relationships
        )
    }

    /**
     * Callers that may pass null must wrap this adapter with nullSafe(), which handles null before
     * this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: ChatSessionDataChanges?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are written even when a field is null; whether a null pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("attributes")
        this.nullableChatSessionDataAttributesAdapter.toJson(writer, value_.attributes)
        writer.name("relationships")
        this.nullableSessionUpdateRelationshipsAdapter.toJson(writer, value_.relationships)
        writer.endObject()
    }

    /**
     * 44 is the exact result length: 21 for the prefix, 22 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ChatSessionDataChanges").append(')')
    }
}
