/*
 * Converts ChatSessionData to and from a JSON object with id, attributes and relationships keys.
 * id goes through Moshi's String adapter and relationships through the adapter for
 * KusRelationships. attributes goes through the adapter for Any, so its value keeps whatever JSON
 * shape it arrives in. Unknown keys are skipped when reading, and the known keys are written in a
 * fixed order.
 */
package com.dranebex.core.models.pubnub

import com.dranebex.core.models.KusRelationships
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ChatSessionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatSessionData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "attributes", "relationships")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Moshi's adapter for Any yields maps, lists, strings, doubles, booleans or null, so a caller
     * reading attributes must cast it; a number such as 5 comes back as 5.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "attributes")

    private val nullableKusRelationshipsAdapter: JsonAdapter<KusRelationships?> = moshi.adapter(KusRelationships::class.java, emptySet(), "relationships")

    override fun fromJson(reader: JsonReader): ChatSessionData {
        var id: String? = null
        var attributes: Any? = null
        var relationships: KusRelationships? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order: {"relationships":{},"id":"a"} hits branch 2 and then
            // branch 0, and the missing attributes key leaves that field null.
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    attributes = this.nullableAnyAdapter.fromJson(reader)
                }
                2 -> {
                    relationships = this.nullableKusRelationshipsAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatSessionData(
            id = id,
            attributes = attributes,
            relationships = relationships
        )
    }

    /**
     * Output order is id, attributes, relationships whatever the input order was, so a round trip
     * can reorder keys and drops any unknown ones.
     */
    override fun toJson(writer: JsonWriter, value_: ChatSessionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("attributes")
        this.nullableAnyAdapter.toJson(writer, value_.attributes)
        writer.name("relationships")
        this.nullableKusRelationshipsAdapter.toJson(writer, value_.relationships)
        writer.endObject()
    }

    /**
     * 37 = 21 prefix characters + 15 for ChatSessionData + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ChatSessionData").append(')')
    }
}
