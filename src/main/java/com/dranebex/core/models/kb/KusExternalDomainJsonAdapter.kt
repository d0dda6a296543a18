/*
 * Converts KusExternalDomain to and from a JSON object with one "domainName" key. Reading matches
 * each key against the prepared options and passes the value to Moshi's nullable String adapter.
 * Any other key is skipped. Writing always emits the key, even when its value is null.
 */
package com.dranebex.core.models.kb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class KusExternalDomainJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusExternalDomain>() {
    /**
     * Index 0 from selectName stands for "domainName".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("domainName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "domainName")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("KusExternalDomain").append(')')
    }

    override fun fromJson(reader: JsonReader): KusExternalDomain {
        var domainName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key leaves domainName null, and a repeated key keeps the last value.
                0 -> domainName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped so that extra fields don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusExternalDomain(domainName = domainName)
    }

    override fun toJson(writer: JsonWriter, value: KusExternalDomain?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("domainName")
        nullableStringAdapter.toJson(writer, value.domainName)
        writer.endObject()
    }
}
