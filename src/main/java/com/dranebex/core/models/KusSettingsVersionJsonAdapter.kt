/*
 * Moshi adapter for KusSettingsVersion that maps only the settingsVersion key. fromJson walks the
 * object, ignores every other key, and builds the model with whatever value was last read. It
 * yields null when the key is missing or set to JSON null. toJson writes that single key back,
 * including an explicit null.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KusSettingsVersionJsonAdapter(moshi: Moshi) : JsonAdapter<KusSettingsVersion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("settingsVersion")

    /**
     * Because this adapter is nullable, a JSON null becomes a null property instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "settingsVersion")

    override fun fromJson(reader: JsonReader): KusSettingsVersion {
        reader.beginObject()
        var settingsVersion: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // entry.
                    reader.skipValue()
                }
                // If the key appears more than once, the last value read wins.
                0 -> settingsVersion = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Nothing is validated here, so an empty object yields KusSettingsVersion(null).
        return KusSettingsVersion(settingsVersion)
    }

    override fun toJson(writer: JsonWriter, value_: KusSettingsVersion?) {
        // A null model cannot be written directly, and the message points to the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settingsVersion")
        nullableStringAdapter.toJson(writer, value_.settingsVersion)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(").append("KusSettingsVersion").append(')') }
    }

}
