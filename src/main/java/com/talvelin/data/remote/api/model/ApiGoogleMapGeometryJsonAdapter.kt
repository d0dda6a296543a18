/*
 * Reads and writes ApiGoogleMapGeometry with Moshi, handing the nested location object to the
 * adapter Moshi supplies for ApiGoogleMapLocation. fromJson scans the object's names once, keeps
 * the last location value seen, skips any other names, and fails if location was absent or null;
 * toJson writes the single location field.
 */
package com.talvelin.data.remote.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiGoogleMapGeometryJsonAdapter(moshi: Moshi) : JsonAdapter<ApiGoogleMapGeometry>() {
    /**
     * selectName returns 0 for "location" and -1 for any name not listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location")

    private val apiGoogleMapLocationAdapter: JsonAdapter<ApiGoogleMapLocation> =
        moshi.adapter<ApiGoogleMapLocation>(ApiGoogleMapLocation::class.java, emptySet(), "location")

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(ApiGoogleMapGeometry)") }

    override fun fromJson(reader: JsonReader): ApiGoogleMapGeometry {
        var location: ApiGoogleMapLocation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names and their values are skipped, so extra fields in the object do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws at once, separately from the missing-key error raised
                // after the loop.
                0 -> location = apiGoogleMapLocationAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "location",
                                    "location",
                                    reader
                                )
            }
        }
        reader.endObject()
        return ApiGoogleMapGeometry(
            location = location ?: throw Util.missingProperty(
                "location",
                "location",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiGoogleMapGeometry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        apiGoogleMapLocationAdapter.toJson(writer, value_.location)
        writer.endObject()
    }
}
