/*
 * Reads and writes ApiGoogleMapResult as a JSON object with formatted_address, name and geometry
 * keys, using a string adapter and a geometry adapter obtained from the Moshi instance. fromJson
 * keeps each field in a local and skips unknown keys. It builds the result only after the object
 * is closed, so a missing or null field raises an error instead of producing a partial value.
 * toJson writes the same three keys back in the same order.
 */
package com.talvelin.data.remote.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiGoogleMapResultJsonAdapter(moshi: Moshi) : JsonAdapter<ApiGoogleMapResult>() {
    /**
     * The order of these names fixes the indexes that selectName returns, so the when branches 0,
     * 1 and 2 must stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formatted_address", "name", "geometry")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "formattedAddress")

    private val apiGoogleMapGeometryAdapter: JsonAdapter<ApiGoogleMapGeometry> =
        moshi.adapter(ApiGoogleMapGeometry::class.java, emptySet(), "geometry")

    /**
     * The capacity 40 is the exact length: 21 characters of prefix, 18 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ApiGoogleMapResult").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiGoogleMapResult {
        var formattedAddress: String? = null
        var name: String? = null
        var geometry: ApiGoogleMapGeometry? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice in the object, the later value replaces the earlier one,
                // because each match just reassigns the local.
                0 -> formattedAddress = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("formattedAddress", "formatted_address", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> geometry = apiGoogleMapGeometryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("geometry", "geometry", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiGoogleMapResult(
            formattedAddress ?: throw Util.missingProperty("formattedAddress", "formatted_address", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            geometry ?: throw Util.missingProperty("geometry", "geometry", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiGoogleMapResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formatted_address")
        stringAdapter.toJson(writer, value_.formattedAddress)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("geometry")
        apiGoogleMapGeometryAdapter.toJson(writer, value_.geometry)
        writer.endObject()
    }
}
