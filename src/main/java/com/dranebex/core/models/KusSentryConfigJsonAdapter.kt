/*
 * Moshi adapter for KusSentryConfig that reads and writes only the android key. fromJson skips
 * every other key. Both a missing key and a JSON null leave android as null, so parsing never
 * fails on absence. toJson always writes the key, writing null when the value is absent.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KusSentryConfigJsonAdapter(moshi: Moshi) : JsonAdapter<KusSentryConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    /**
     * A nullable adapter is used, so a JSON null is accepted instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "android")

    override fun fromJson(reader: JsonReader): KusSentryConfig {
        reader.beginObject()
        var android: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped so that extra fields in the
                    // payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> android = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No required-field checks happen here, so an empty object produces KusSentryConfig(null).
        return KusSentryConfig(android)
    }

    override fun toJson(writer: JsonWriter, value_: KusSentryConfig?) {
        // A null value is rejected, so callers that need nulls must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        nullableStringAdapter.toJson(writer, value_.android)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(").append("KusSentryConfig").append(')') }
    }

}
