/*
 * Decodes a JSON object whose name and eventType keys both carry event-type strings into
 * KusPubnubMessageEvent, and encodes it back. Both values go through the same enum adapter, which
 * maps each string to the constant with that @Json name. Unknown keys are skipped.
 */
package com.dranebex.core.models.pubnub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class KusPubnubMessageEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusPubnubMessageEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "eventType")

    /**
     * One adapter serves both keys because both fields share a type; the "name" argument only
     * labels Moshi's lookup errors.
     */
    private val nullableKusPubnubMessageEventTypeAdapter: JsonAdapter<KusPubnubMessageEventType?> = moshi.adapter(KusPubnubMessageEventType::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): KusPubnubMessageEvent {
        var name: KusPubnubMessageEventType? = null
        var eventType: KusPubnubMessageEventType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A string with no matching constant makes the enum adapter throw JsonDataException
            // and fails the whole event, so {"name":"x"} does not decode, while {"name":null}
            // leaves name null.
            when (reader.selectName(this.options)) {
                0 -> {
                    name = this.nullableKusPubnubMessageEventTypeAdapter.fromJson(reader)
                }
                1 -> {
                    eventType = this.nullableKusPubnubMessageEventTypeAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusPubnubMessageEvent(
            name = name,
            eventType = eventType
        )
    }

    /**
     * Callers that may pass null must wrap this adapter with nullSafe(), which handles null before
     * this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: KusPubnubMessageEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes name and then eventType, each as the @Json string declared on its constant.
        writer.beginObject()
        writer.name("name")
        this.nullableKusPubnubMessageEventTypeAdapter.toJson(writer, value_.name)
        writer.name("eventType")
        this.nullableKusPubnubMessageEventTypeAdapter.toJson(writer, value_.eventType)
        writer.endObject()
    }

    /**
     * 43 = 21 prefix characters + 21 for KusPubnubMessageEvent + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("KusPubnubMessageEvent").append(')')
    }
}
