/*
 * Converts between KusPhone and a JSON object holding one phone string, skipping unknown keys.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KusPhoneJsonAdapter(moshi: Moshi) : JsonAdapter<KusPhone>() {

    private val options = JsonReader.Options.of("phone")
    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "phone")

    override fun fromJson(reader: JsonReader): KusPhone {
        var phone: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null value for phone throws here. If phone appears more than once, the
                    // last value wins.
                    phone =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "phone", "phone", reader
                        )
                }
            }
        }
        reader.endObject()

        // phone has no default, so an object without the key, such as {}, fails with a
        // missing-property error after the whole object is consumed.
        return KusPhone(
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, phone_: KusPhone?) {
        // Writing null is refused; callers that need null output wrap the adapter with nullSafe().
        if (phone_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, phone_.phone)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(30).append("GeneratedJsonAdapter(KusPhone)").toString()
    }
}
